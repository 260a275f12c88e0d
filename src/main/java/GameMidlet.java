/*
 * Draws the fifteen-item main menu as a ten-row scrolling list, or the user team's inbox when
 * inboxOpen is set, and keeps one instance of each other canvas. Choosing an item runs open, which
 * either advances the week, opens the inbox in place, or sets mode and flags on mainCanvas or
 * scoutCanvas before showing that canvas. The remaining members are shared drawing and formatting
 * helpers, plus buildRanking, which leaves the top twenty of a ranking in rankingData for the
 * caller to read.
 */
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

    GameMidlet(ManagerMidlet midlet)
    {
        app = midlet;
        // Face 0 is the system face; style 1 is bold, size 8 is small and size 0 is medium, so the
        // title font is medium bold.
        smallFont = Font.getFont(0, 0, 8);
        boldFont = Font.getFont(0, 1, 8);
        titleFont = Font.getFont(0, 1, 0);
        smallFontHeight = smallFont.getHeight();
        textX = 88;
        // Row 0 holds team indexes and row 1 holds player slots of the ranked entries.
        rankingData = new int[2][20];
        // Menu order matters: open treats items 0 and 1 specially, items 2 to 9 as mainCanvas
        // views, and items 10 to 14 as scoutCanvas modes 1 to 5.
        items = (new String[] {
            "\u7EE7\u7EED", "\u6536\u4EF6\u7BB1", "\u8D5B\u7A0B", "\u8054\u8D5B\u6392\u540D", "\u7403\u5458\u6392\u884C", "\u7403\u961F\u6392\u884C", "\u4E3B\u5E05\u6392\u884C", "\u4E3B\u5E05\u8D44\u6599", "\u7403\u4F1A\u8D44\u6599", "\u8D22\u653F", 
            "\u8F6C\u4F1A\u540D\u5355", "\u7403\u63A2", "\u82F1\u4F26\u7403\u5458", "\u6D77\u5916\u7403\u5458", "\u5173\u6CE8\u540D\u5355"
        });
        // The canvas is built with the user's team, so app.league must already be loaded when this
        // constructor runs.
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
                // The message number is shown counting from 1.
                drawText((new StringBuffer()).append("\u6536\u4EF6\u7BB1 ").append(message + 1).append("/").append(team.inbox.size()).toString(), 1, 2, 50, 0, g);
                g.setFont(smallFont);
                String text = team.inbox.text(message);
                int y = 70;
                // Wraps greedily: each line takes the longest prefix narrower than 168 pixels, but
                // always at least one character, so the loop ends even when a single glyph is too
                // wide.
                while(text.length() > 0)
                {
                    int lineLength = 1;
                    while(lineLength < text.length() && smallFont.stringWidth(text.substring(0, lineLength + 1)) < 168)
                        lineLength++;
                    g.drawString(text.substring(0, lineLength), 4, y, 20);
                    text = text.substring(lineLength);
                    y += smallFontHeight + 2;
                }
            }
            // The cycle label appears only when there are messages to step through.
            drawSoftKeys("\u8FD4\u56DE", "", team.inbox.size() != 0 ? "<-\u5FAA\u73AF->" : "", g);
            return;
        }
        int clip[] = {
            0, 176, 176, 0
        };
        for(int i = 0; i < 10 && top + i < items.length; i++)
        {
            // Rows are 14 pixels high from y 50, and y + 1 below nudges the text inside its row.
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

    public final void keyPressed(int keyCode)
    {
        if(inboxOpen)
        {
            int size = app.league.teams[app.league.playerTeam].inbox.size();
            // The left soft key closes the inbox, and left and right cycle with wrap: left from
            // message 0 of 3 gives (0 + 3 - 1) % 3 = 2. The size > 0 tests avoid a modulo by zero.
            if(keyCode == -6)
                inboxOpen = false;
            else
            if(size > 0 && getGameAction(keyCode) == LEFT)
                message = (message + size - 1) % size;
            else
            if(size > 0 && getGameAction(keyCode) == RIGHT)
                message = (message + 1) % size;
            repaint();
            return;
        }
        int action = getGameAction(keyCode);
        // Key -6 is excluded so that the left soft key never opens an item, even when the device
        // reports it as FIRE.
        if(keyCode == -7 || keyCode != -6 && action == FIRE)
        {
            open(cursor);
            return;
        }
        // Up and down wrap round all fifteen items: up from 0 goes to 14, and firstRow then sets
        // top to 5.
        if(action == UP)
            cursor = (cursor + items.length - 1) % items.length;
        else
        if(action == DOWN)
            cursor = (cursor + 1) % items.length;
        top = firstRow(cursor, top);
        repaint();
    }

    /** The first of ten rows shown, moved from oldTop just enough that row is among them. */
    static int firstRow(int row, int oldTop)
    {
        // A row above the window becomes the first row, and a row below it becomes the last, so
        // row 12 with oldTop 0 gives 3.
        if(row < oldTop)
            return row;
        if(row > oldTop + 9)
            return row - 9;
        else
            return oldTop;
    }

    /** Opens the menu item: sets the fields the canvas reads, then shows it. */
    void open(int item)
    {
        League league = app.league;
        if(item == 0)
        {
            // Week currentWeek - 1 after the advance is the week initMatch plays. mainCanvas is
            // shown in mode 3 only when the calendar moved and slot 0 of that week holds a
            // fixture; otherwise the menu repaints with the new week.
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
        if(item == 1)
        {
            // The inbox always opens at the first message.
            inboxOpen = true;
            message = 0;
            repaint();
            return;
        }
        if(item >= 10)
        {
            // Items 10 to 14 become scoutCanvas modes 1 to 5 through the shared mode field.
            mode = item - 9;
            app.display.setCurrent(scoutCanvas);
            return;
        }
        // Items 2 to 9 all show mainCanvas reset to the user's team, and item 2 sets no extra
        // flag.
        mainCanvas.mode = 0;
        mainCanvas.activeTeam = league.playerTeam;
        mainCanvas.refreshPending = true;
        mainCanvas.needsInit = true;
        if(item == 3)
            mainCanvas.rankingOpen = true;
        else
        if(item >= 4 && item <= 6)
        {
            // Items 4, 5 and 6 give rankingType 1, 2 and 3.
            rankingType = item - 3;
            mainCanvas.tableOpen = true;
        } else
        if(item >= 7)
        {
            mainCanvas.profileOpen = true;
            // Items 7, 8 and 9 share profileOpen, and these two flags tell 8 and 9 apart; both are
            // false for item 7.
            mainCanvas.clubInfoView = item == 8;
            mainCanvas.financeView = item == 9;
        }
        app.display.setCurrent(mainCanvas);
    }

    /**
     * Fills a full-width bar of the given height in colour fill, and centres text in it
     * horizontally and vertically in the title font.
     */
    void drawTitleBar(int fill, int textColor, String text, Graphics g, int style, int height)
    {
        g.setColor(fill);
        g.fillRect(0, 0, 176, height);
        g.setColor(textColor);
        g.setFont(titleFont);
        g.drawString(text, 88 - titleFont.stringWidth(text) / 2, height / 2 - titleFont.getHeight() / 2, 20);
    }

    /** Fills the quad (xs[n], ys[n]): xs[0], xs[3] left, xs[1], xs[2] right; ys[0], ys[1] top. */
    void fillQuad(Graphics g, int xs[], int ys[])
    {
        // Splits the quad along the diagonal from corner 0 to corner 2 into two triangles.
        g.fillTriangle(xs[0], ys[0], xs[1], ys[1], xs[2], ys[2]);
        g.fillTriangle(xs[0], ys[0], xs[2], ys[2], xs[3], ys[3]);
    }

    /** Soft key labels along the bottom: left (-6), right (-7) and centre. */
    void drawSoftKeys(String leftLabel, String rightLabel, String centreLabel, Graphics g)
    {
        g.setColor(0xffffff);
        Font font = g.getFont();
        // Labels sit on the bottom line of the screen, in whatever font g currently holds.
        int y = 207 - font.getHeight();
        g.drawString(leftLabel, 2, y, 20);
        // The right label is right-aligned to x 174.
        g.drawString(rightLabel, 174 - font.stringWidth(rightLabel), y, 20);
        g.drawString(centreLabel, 88 - font.stringWidth(centreLabel) / 2, y, 20);
    }

    /** Font fontIndex (0 small, 1 bold); align 2 centred on the screen, 3 left at x, 4 centred on x. */
    int drawText(String text, int fontIndex, int align, int y, int x, Graphics g)
    {
        // fontIndex 0 selects the small font and any other value the bold font; with align 3, x is
        // used as given. The width is returned so callers can place text after it.
        Font font = fontIndex != 0 ? boldFont : smallFont;
        g.setFont(font);
        int w = font.stringWidth(text);
        if(align == 2)
            x = 88 - w / 2;
        else
        if(align == 4)
            x -= w / 2;
        g.drawString(text, x, y, 20);
        return w;
    }

    /**
     * Measures with the font g holds: it uses the full name if it fits width, otherwise the first
     * initial, a dot and the last name, which fit then trims further if needed.
     */
    String fitPlayerName(String firstName, String lastName, int width, boolean flag, Graphics g)
    {
        String name = (new StringBuffer()).append(firstName).append(" ").append(lastName).toString();
        if(g.getFont().stringWidth(name) > width)
            name = (new StringBuffer()).append(firstName.charAt(0)).append(".").append(lastName).toString();
        return fit(g.getFont(), width, name);
    }

    String fitManagerName(int team, int width, String suffix, Graphics g)
    {
        // Appends suffix to the manager's name before trimming, so a long name can push the suffix
        // out.
        return fit(g.getFont(), width, (new StringBuffer()).append(app.league.teams[team].manager.name).append(suffix).toString());
    }

    String fitText(int fontIndex, int width, String text, Graphics g)
    {
        // This only measures with the chosen font; it does not set it on g.
        return fit(fontIndex != 0 ? boldFont : smallFont, width, text);
    }

    static String fit(Font font, int width, String text)
    {
        // Text that already fits is returned unchanged, with no dot.
        if(font.stringWidth(text) <= width)
            return text;
        // Drops characters from the end until the text plus a dot fits. At least one character is
        // kept, so a very narrow width still returns one character and a dot, wider than width.
        for(; text.length() > 1 && font.stringWidth(text + ".") > width; text = text.substring(0, text.length() - 1));
        return text + ".";
    }

    String formatRating(int rating)
    {
        // Rating is held in tenths, so 73 gives "7.3".
        return (new StringBuffer()).append(rating / 10).append(".").append(rating % 10).toString();
    }

    /** Short form for narrow columns: 2500000 gives "2.5M", 850000 "850K". */
    String formatMoney(int amount)
    {
        if(amount >= 1000000)
        {
            // Whole tenths of a million are truncated: 2560000 gives 25 and prints "2.5M", while
            // 3000000 drops the ".0" and prints "3M".
            int tenths = amount / 100000;
            StringBuffer text = (new StringBuffer()).append(tenths / 10);
            if(tenths % 10 != 0)
                text.append(".").append(tenths % 10);
            return text.append("M").toString();
        }
        // Thousands are truncated too, so 1999 gives "1K".
        if(amount >= 1000)
            return (new StringBuffer()).append(amount / 1000).append("K").toString();
        else
            return (new StringBuffer()).append("").append(amount).toString();
    }

    String formatSignedMoney(int amount)
    {
        // Zero gets no sign; other amounts get a plus or minus, the currency symbol and the
        // absolute value grouped by formatNumber, so -1500 gives the minus sign, the symbol and
        // "1,500".
        if(amount == 0)
            return "\u00A30";
        return (new StringBuffer()).append(amount >= 0 ? "+\u00A3" : "-\u00A3").append(app.league.formatNumber(Math.abs(amount))).toString();
    }

    String formatContractTime(int years)
    {
        // Zero or negative years all give the same expired text.
        if(years <= 0)
            return "\u5DF2\u5230\u671F";
        else
            return (new StringBuffer()).append(years).append("\u5E74").toString();
    }

    /** The day counts from 1 January of the league's current year. */
    String formatDate(int day)
    {
        int year = app.league.currentYear;
        int month = 0;
        int lengths[] = {
            31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31
        };
        // Walks month lengths from January with no leap years, rolling into the next year after
        // December. The day is zero-based, so day 0 is 1 January and day 59 is 1 March.
        while(day >= lengths[month])
        {
            day -= lengths[month];
            if(++month == 12)
            {
                month = 0;
                year++;
            }
        }
        return (new StringBuffer()).append(year).append("\u5E74").append(month + 1).append("\u6708").append(day + 1).append("\u65E5").toString();
    }

    String opinion(int block, int support)
    {
        // Each opinion block holds five texts: support 0 to 19 gives the first and 80 or more
        // gives the last, so 65 gives entry 3.
        return app.league.texts[app.league.textIndex(block) + Math.min(4, support / 20)];
    }

    String mediaOpinion(int support)
    {
        return opinion(2, support);
    }

    String fanOpinion(int support)
    {
        return opinion(3, support);
    }

    String boardOpinion(int support)
    {
        return opinion(4, support);
    }

    String squadOpinion(int support)
    {
        return opinion(5, support);
    }

    /** The type of position; -1 is any type. */
    String playerTypeName(int type, int position)
    {
        // Section 6 starts with the any-type text, followed by each position's types in order,
        // TYPE_COUNTS[l] of them for position l. Type 1 of position 2 is therefore at start + 4 +
        // 3 + 1 + 1, that is start + 9.
        int line = app.league.textIndex(6);
        if(type == -1)
            return app.league.texts[line];
        for(int l = 0; l < position; l++)
            line += TYPE_COUNTS[l];

        return app.league.texts[line + 1 + type];
    }

    /**
     * Fills rankingData with the best 20 of kind 0 players, 1 managers or 2 teams by columns[0],
     * lowest first when ascending is set; with tieBreak ties go by columns[1], lowest first. Filter 1 keeps
     * keepers only; players who have not played are left out.
     */
    void buildRanking(int filter, int columns[], boolean ascending, boolean tieBreak, boolean unused, int kind)
    {
        League league = app.league;
        // Ranking players allows room for 30 per team; managers and teams get one entry per team,
        // with slot -1.
        int size = kind == 0 ? 20 * 30 : 20;
        int teamsOf[] = new int[size];
        int slots[] = new int[size];
        int n = 0;
        for(int t = 0; t < 20; t++)
            if(kind == 0)
            {
                for(int p = 0; p < league.teams[t].playerCount; p++)
                {
                    Player player = league.teams[t].players[p];
                    // Only players with at least one appearance enter, and filter 1 also requires
                    // position 0.
                    if(player.appearances > 0 && (filter != 1 || player.position == 0))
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

        // Insertion sort of entry numbers using before. An entry moves forward only when it is
        // strictly ahead, so equal entries keep team and squad order.
        int order[] = new int[n];
        for(int k = 0; k < n; k++)
        {
            int l = k;
            for(; l > 0 && before(k, order[l - 1], teamsOf, slots, columns, ascending, tieBreak, kind); l--)
                order[l] = order[l - 1];

            order[l] = k;
        }

        // When there are fewer than 20 entries, the remaining places hold -1 in both rows.
        for(int k = 0; k < 20; k++)
        {
            rankingData[0][k] = k < n ? teamsOf[order[k]] : -1;
            rankingData[1][k] = k < n ? slots[order[k]] : -1;
        }

    }

    /**
     * True when entry first ranks ahead of second: by columns[0] in the chosen direction, then
     * with tieBreak by columns[1] lowest first whatever ascending says. Without tieBreak a tie is
     * never ahead.
     */
    private boolean before(int first, int second, int teamsOf[], int slots[], int columns[], boolean ascending, boolean tieBreak, int kind)
    {
        int a = rankValue(kind, columns[0], teamsOf[first], slots[first]);
        int b = rankValue(kind, columns[0], teamsOf[second], slots[second]);
        if(a != b)
            return ascending ? a < b : a > b;
        return tieBreak && rankValue(kind, columns[1], teamsOf[first], slots[first]) < rankValue(kind, columns[1], teamsOf[second], slots[second]);
    }

    /** The figure in the column of a player (kind 0), manager (1) or team (2). */
    int rankValue(int kind, int column, int teamIndex, int playerIndex)
    {
        Team team = app.league.teams[teamIndex];
        if(kind == 0)
        {
            Player player = team.players[playerIndex];
            // Column numbers are positions in these arrays, so each kind has its own numbering;
            // for players, column 9 reads condition[0].
            int values[] = {
                player.averageRating, player.appearances, player.starts, player.goals, player.assists, player.tackles, player.cleanSheets, player.manOfMatch, 0, player.condition[0], 
                player.yellowCards, player.redCards
            };
            return values[column];
        }
        if(kind == 1)
        {
            Manager manager = team.manager;
            int values[] = {
                manager.skillCount(), manager.salary, manager.transferProfit, manager.wealth, manager.boardSupport, manager.wins, manager.draws, manager.losses, manager.matches, manager.awards, 
                manager.goalDifference, manager.age
            };
            return values[column];
        }
        int values[] = {
            team.recentForm(), 0, 0, team.capacity, team.averageAttendance(), team.averageAge(), team.position, team.playerCount, team.goalsFor, team.goalsAgainst, 
            team.mediaScore, team.fairPlayPoints, 0, 0, team.points
        };
        return values[column];
    }

    /** Plays this week's fixtures (week currentWeek - 1). */
    void initMatch()
    {
        app.league.playWeek(app.league.currentWeek - 1);
    }

    /**
     * The number of type texts in section 6 for each of the eight positions, in position order;
     * playerTypeName sums them to skip the earlier positions.
     */
    static final int TYPE_COUNTS[] = {
        4, 3, 5, 3, 4, 5, 4, 6
    };
    final ManagerMidlet app;
    LeagueStatsCanvas mainCanvas;
    ScoutCanvas scoutCanvas;
    DetailCanvas detailCanvas;
    /**
     * Set by open to 1 to 5 for scoutCanvas.
     */
    int mode;
    /**
     * Set by open to 1 to 3 for menu items 4 to 6.
     */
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
    /**
     * The highlighted menu item, from 0 to 14.
     */
    int cursor;
    int top;
    /**
     * When true, paint and keyPressed handle the inbox instead of the menu.
     */
    boolean inboxOpen;
    /**
     * The index of the inbox message shown.
     */
    int message;
}
