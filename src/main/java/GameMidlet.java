import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The main menu, and the drawing helpers, formats and rankings both canvases share. It creates
 * the one LeagueStatsCanvas, ScoutCanvas and DetailCanvas and sets the fields each reads before
 * showing it.
 */
final class GameMidlet extends FullCanvas
{

    GameMidlet(ManagerMidlet managermidlet)
    {
        app = managermidlet;
        smallFont = Font.getFont(0, 0, 8);
        boldFont = Font.getFont(0, 1, 8);
        titleFont = Font.getFont(0, 1, 0);
        smallFontHeight = smallFont.getHeight();
        textX = 88;
        rankingData = new int[2][20];
        items = (new String[] {
            "\u7EE7\u7EED", "\u6536\u4EF6\u7BB1", "\u8D5B\u7A0B", "\u8054\u8D5B\u6392\u540D", "\u7403\u5458\u6392\u884C", "\u7403\u961F\u6392\u884C", "\u4E3B\u5E05\u6392\u884C", "\u4E3B\u5E05\u8D44\u6599", "\u7403\u4F1A\u8D44\u6599", "\u8D22\u653F", 
            "\u8F6C\u4F1A\u540D\u5355", "\u7403\u63A2", "\u82F1\u4F26\u7403\u5458", "\u6D77\u5916\u7403\u5458", "\u5173\u6CE8\u540D\u5355"
        });
        mainCanvas = new LeagueStatsCanvas(this, 0, app.league.playerTeam);
        scoutCanvas = new ScoutCanvas(this);
        detailCanvas = new DetailCanvas(this);
    }

    public final void paint(Graphics g)
    {
        League league = app.league;
        Team team = league.teams[league.playerTeam];
        g.setColor(0, 0, 64);
        g.fillRect(0, 0, 176, 208);
        drawTitleBar(team.primaryColor, team.secondaryColor, team.name, g, 0, 30);
        g.setColor(0xffffff);
        drawText((new StringBuffer()).append("\u8D5B\u5B63").append(league.season).append(", \u5468\u6570 ").append(league.currentWeek).toString(), 1, 2, 33, 0, g);
        if(inboxOpen)
        {
            if(team.inbox.size() == 0)
            {
                drawText("\u6536\u4EF6\u7BB1\u662F\u7A7A\u7684", 1, 2, 100, 0, g);
            } else
            {
                drawText((new StringBuffer()).append("\u6536\u4EF6\u7BB1 ").append(message + 1).append("/").append(team.inbox.size()).toString(), 1, 2, 50, 0, g);
                g.setFont(smallFont);
                String s = team.inbox.text(message);
                int y = 70;
                while(s.length() > 0)
                {
                    int i = 1;
                    while(i < s.length() && smallFont.stringWidth(s.substring(0, i + 1)) < 168)
                        i++;
                    g.drawString(s.substring(0, i), 4, y, 20);
                    s = s.substring(i);
                    y += smallFontHeight + 2;
                }
            }
            drawSoftKeys("\u8FD4\u56DE", "", team.inbox.size() != 0 ? "<-\u5FAA\u73AF->" : "", g);
            return;
        }
        int clip[] = {
            0, 176, 176, 0
        };
        for(int i = 0; i < 10 && top + i < items.length; i++)
        {
            int y = 50 + i * 14;
            g.setColor(top + i == cursor ? 0xdaa559 : i % 2 == 0 ? 0x41405f : 0x4a496e);
            fillQuad(g, clip, new int[] {
                y, y, y + 14, y + 14
            });
            g.setColor(0xffffff);
            drawText(items[top + i], 0, 2, y + 1, 0, g);
        }

        drawSoftKeys("", "\u786E\u5B9A", "", g);
    }

    public final void keyPressed(int i)
    {
        if(inboxOpen)
        {
            int size = app.league.teams[app.league.playerTeam].inbox.size();
            if(i == -6)
                inboxOpen = false;
            else
            if(size > 0 && getGameAction(i) == 2)
                message = (message + size - 1) % size;
            else
            if(size > 0 && getGameAction(i) == 5)
                message = (message + 1) % size;
            repaint();
            return;
        }
        int action = getGameAction(i);
        if(i == -7 || i != -6 && action == 8)
        {
            open(cursor);
            return;
        }
        if(action == 1)
            cursor = (cursor + items.length - 1) % items.length;
        else
        if(action == 6)
            cursor = (cursor + 1) % items.length;
        top = firstRow(cursor, top);
        repaint();
    }

    /** The first of ten rows shown, moved from j just enough that row i is among them. */
    static int firstRow(int i, int j)
    {
        if(i < j)
            return i;
        if(i > j + 9)
            return i - 9;
        else
            return j;
    }

    /** Opens menu item i: sets the fields the canvas reads, then shows it. */
    void open(int i)
    {
        League league = app.league;
        if(i == 0)
        {
            if(league.advanceWeek() && league.fixtureStatus(league.currentWeek - 1, 0) != -1)
            {
                mainCanvas.mode = 3;
                mainCanvas.refreshPending = true;
                app.display.setCurrent(mainCanvas);
                return;
            }
            repaint();
            return;
        }
        if(i == 1)
        {
            inboxOpen = true;
            message = 0;
            repaint();
            return;
        }
        if(i >= 10)
        {
            mode = i - 9;
            app.display.setCurrent(scoutCanvas);
            return;
        }
        mainCanvas.mode = 0;
        mainCanvas.activeTeam = league.playerTeam;
        mainCanvas.refreshPending = true;
        mainCanvas.needsInit = true;
        if(i == 3)
            mainCanvas.rankingOpen = true;
        else
        if(i >= 4 && i <= 6)
        {
            rankingType = i - 3;
            mainCanvas.tableOpen = true;
        } else
        if(i >= 7)
        {
            mainCanvas.profileOpen = true;
            mainCanvas.clubInfoView = i == 8;
            mainCanvas.financeView = i == 9;
        }
        app.display.setCurrent(mainCanvas);
    }

    void drawTitleBar(int i, int j, String s, Graphics g, int k, int l)
    {
        g.setColor(i);
        g.fillRect(0, 0, 176, l);
        g.setColor(j);
        g.setFont(titleFont);
        g.drawString(s, 88 - titleFont.stringWidth(s) / 2, l / 2 - titleFont.getHeight() / 2, 20);
    }

    /** Fills the quad (ai[n], ai1[n]): ai[0], ai[3] left, ai[1], ai[2] right; ai1[0], ai1[1] top. */
    void fillQuad(Graphics g, int ai[], int ai1[])
    {
        g.fillTriangle(ai[0], ai1[0], ai[1], ai1[1], ai[2], ai1[2]);
        g.fillTriangle(ai[0], ai1[0], ai[2], ai1[2], ai[3], ai1[3]);
    }

    /** Soft key labels along the bottom: s left (-6), s1 right (-7), s2 in the centre. */
    void drawSoftKeys(String s, String s1, String s2, Graphics g)
    {
        g.setColor(0xffffff);
        Font font = g.getFont();
        int y = 207 - font.getHeight();
        g.drawString(s, 2, y, 20);
        g.drawString(s1, 174 - font.stringWidth(s1), y, 20);
        g.drawString(s2, 88 - font.stringWidth(s2) / 2, y, 20);
    }

    /** Font i (0 small, 1 bold); align 2 centred on the screen, 3 left at x, 4 centred on x. */
    int drawText(String s, int i, int j, int k, int l, Graphics g)
    {
        Font font = i != 0 ? boldFont : smallFont;
        g.setFont(font);
        int w = font.stringWidth(s);
        if(j == 2)
            l = 88 - w / 2;
        else
        if(j == 4)
            l -= w / 2;
        g.drawString(s, l, k, 20);
        return w;
    }

    String fitPlayerName(String s, String s1, int i, boolean flag, Graphics g)
    {
        String s2 = (new StringBuffer()).append(s).append(" ").append(s1).toString();
        if(g.getFont().stringWidth(s2) > i)
            s2 = (new StringBuffer()).append(s.charAt(0)).append(".").append(s1).toString();
        return fit(g.getFont(), i, s2);
    }

    String fitManagerName(int i, int j, String s, Graphics g)
    {
        return fit(g.getFont(), j, (new StringBuffer()).append(app.league.teams[i].manager.name).append(s).toString());
    }

    String fitText(int i, int j, String s, Graphics g)
    {
        return fit(i != 0 ? boldFont : smallFont, j, s);
    }

    static String fit(Font font, int i, String s)
    {
        if(font.stringWidth(s) <= i)
            return s;
        for(; s.length() > 1 && font.stringWidth(s + ".") > i; s = s.substring(0, s.length() - 1));
        return s + ".";
    }

    String formatRating(int i)
    {
        return (new StringBuffer()).append(i / 10).append(".").append(i % 10).toString();
    }

    /** Short form for narrow columns: 2500000 gives "2.5M", 850000 "850K". */
    String formatMoney(int i)
    {
        if(i >= 1000000)
        {
            int j = i / 100000;
            StringBuffer stringbuffer = (new StringBuffer()).append(j / 10);
            if(j % 10 != 0)
                stringbuffer.append(".").append(j % 10);
            return stringbuffer.append("M").toString();
        }
        if(i >= 1000)
            return (new StringBuffer()).append(i / 1000).append("K").toString();
        else
            return (new StringBuffer()).append("").append(i).toString();
    }

    String formatSignedMoney(int i)
    {
        if(i == 0)
            return "\u00A30";
        return (new StringBuffer()).append(i >= 0 ? "+\u00A3" : "-\u00A3").append(app.league.formatNumber(Math.abs(i))).toString();
    }

    String formatContractTime(int i)
    {
        if(i <= 0)
            return "\u5DF2\u5230\u671F";
        else
            return (new StringBuffer()).append(i).append("\u5E74").toString();
    }

    /** Day i counts from 1 January of the league's current year. */
    String formatDate(int i)
    {
        int year = app.league.currentYear;
        int month = 0;
        int lengths[] = {
            31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31
        };
        while(i >= lengths[month])
        {
            i -= lengths[month];
            if(++month == 12)
            {
                month = 0;
                year++;
            }
        }
        return (new StringBuffer()).append(year).append("\u5E74").append(month + 1).append("\u6708").append(i + 1).append("\u65E5").toString();
    }

    String opinion(int i, int j)
    {
        return app.league.texts[app.league.textIndex(i) + Math.min(4, j / 20)];
    }

    String mediaOpinion(int i)
    {
        return opinion(2, i);
    }

    String fanOpinion(int i)
    {
        return opinion(3, i);
    }

    String boardOpinion(int i)
    {
        return opinion(4, i);
    }

    String squadOpinion(int i)
    {
        return opinion(5, i);
    }

    /** Type i of position j; -1 is any type. */
    String playerTypeName(int i, int j)
    {
        int k = app.league.textIndex(6);
        if(i == -1)
            return app.league.texts[k];
        for(int l = 0; l < j; l++)
            k += TYPE_COUNTS[l];

        return app.league.texts[k + 1 + i];
    }

    /**
     * Fills rankingData with the best 20 of kind 0 players, 1 managers or 2 teams by columns[0],
     * lowest first when flag is set; with flag1 ties go by columns[1], lowest first. Filter 1 keeps
     * keepers only; players who have not played are left out.
     */
    void buildRanking(int i, int ai[], boolean flag, boolean flag1, boolean flag2, int j)
    {
        League league = app.league;
        int size = j == 0 ? 20 * 30 : 20;
        int teamsOf[] = new int[size];
        int slots[] = new int[size];
        int n = 0;
        for(int t = 0; t < 20; t++)
            if(j == 0)
            {
                for(int p = 0; p < league.teams[t].playerCount; p++)
                {
                    Player player = league.teams[t].players[p];
                    if(player.appearances > 0 && (i != 1 || player.position == 0))
                    {
                        teamsOf[n] = t;
                        slots[n++] = p;
                    }
                }

            } else
            {
                teamsOf[n] = t;
                slots[n++] = -1;
            }

        int order[] = new int[n];
        for(int k = 0; k < n; k++)
        {
            int l = k;
            for(; l > 0 && before(k, order[l - 1], teamsOf, slots, ai, flag, flag1, j); l--)
                order[l] = order[l - 1];

            order[l] = k;
        }

        for(int k = 0; k < 20; k++)
        {
            rankingData[0][k] = k < n ? teamsOf[order[k]] : -1;
            rankingData[1][k] = k < n ? slots[order[k]] : -1;
        }

    }

    private boolean before(int i, int j, int teamsOf[], int slots[], int columns[], boolean ascending, boolean tieBreak, int kind)
    {
        int a = rankValue(kind, columns[0], teamsOf[i], slots[i]);
        int b = rankValue(kind, columns[0], teamsOf[j], slots[j]);
        if(a != b)
            return ascending ? a < b : a > b;
        return tieBreak && rankValue(kind, columns[1], teamsOf[i], slots[i]) < rankValue(kind, columns[1], teamsOf[j], slots[j]);
    }

    /** The figure in column i of a player (kind 0), manager (1) or team (2). */
    int rankValue(int kind, int i, int j, int k)
    {
        Team team = app.league.teams[j];
        if(kind == 0)
        {
            Player player = team.players[k];
            int values[] = {
                player.averageRating, player.appearances, player.starts, player.goals, player.assists, player.tackles, player.cleanSheets, player.manOfMatch, 0, player.condition[0], 
                player.yellowCards, player.redCards
            };
            return values[i];
        }
        if(kind == 1)
        {
            Manager manager = team.manager;
            int values[] = {
                manager.skillCount(), manager.salary, manager.transferProfit, manager.wealth, manager.boardSupport, manager.wins, manager.draws, manager.losses, manager.matches, manager.awards, 
                manager.goalDifference, manager.age
            };
            return values[i];
        }
        int values[] = {
            team.recentForm(), 0, 0, team.capacity, team.averageAttendance(), team.averageAge(), team.position, team.playerCount, team.goalsFor, team.goalsAgainst, 
            team.mediaScore, team.fairPlayPoints, 0, 0, team.points
        };
        return values[i];
    }

    /** Plays this week's fixtures (week currentWeek - 1). */
    void initMatch()
    {
        app.league.playWeek(app.league.currentWeek - 1);
    }

    static final int TYPE_COUNTS[] = {
        4, 3, 5, 3, 4, 5, 4, 6
    };
    final ManagerMidlet app;
    LeagueStatsCanvas mainCanvas;
    ScoutCanvas scoutCanvas;
    DetailCanvas detailCanvas;
    int mode;
    int rankingType;
    int rankingData[][];
    Font smallFont;
    Font boldFont;
    Font titleFont;
    int smallFontHeight;
    int textX;
    int offerContext;
    Thread worker;
    String items[];
    int cursor;
    int top;
    boolean inboxOpen;
    int message;
}
