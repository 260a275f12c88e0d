/*
 * Draws and drives a full-screen 176 by 208 canvas with five states, which paint checks in a fixed
 * order: the ranking table (tableOpen), the league standings (rankingOpen), a manager, club or
 * finance profile (profileOpen), a loading screen that starts a worker thread (loading), and
 * otherwise the week's fixtures chosen by mode. keyPressed only changes fields such as cursor,
 * tab, week, secondHalf and the view flags, then asks for a repaint, so each screen is rebuilt
 * from those fields. Ranking rows are read from game.rankingData after a game.buildRanking call,
 * cached through dataLoaded until the tab changes. The drawing helpers share teamId, playerNo and
 * label as scratch fields, so they must run in the order paint calls them.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * FullCanvas gives paint the whole display, so soft-key labels are drawn with game.drawSoftKeys,
 * and keyPressed receives the soft keys as the raw negative key codes -6 and -7.
 */
final class LeagueStatsCanvas extends FullCanvas
{

    /**
     * startMode becomes mode and startTeam becomes activeTeam. Both are written after their -1
     * defaults, so the arguments win. In modes 0–2 the fixture view indexes teams with activeTeam,
     * so startTeam must then be a valid team index.
     */
    LeagueStatsCanvas(GameMidlet gameMidlet, int startMode, int startTeam)
    {
        rankingOpen = false;
        detailOpen = false;
        refreshPending = true;
        activeTeam = -1;
        mode = -1;
        loading = false;
        profileDetailOpen = false;
        clubInfoView = false;
        financeView = false;
        profileOpen = false;
        tableOpen = false;
        subScreenOpen = false;
        // One slot per league position, 0 to 19; the standings view fills it so that
        // rankOrder[position] gives the team index.
        rankOrder = new int[20];
        needsInit = true;
        highlightedTeam = -1;
        // Five entries, matching the array that fillRecord is given and whose result replaces this
        // one on each standings row.
        statBuffer = new int[5];
        label = "";
        title = "";
        headerFocused = true;
        secondHalf = false;
        dataLoaded = false;
        // Indexed by tab in drawColumnHeader for the manager ranking, so entry k is the header of
        // manager tab k; entries 5, 6 and 7 are the same text because those tabs share the matches
        // column.
        statLabels = (new String[] {
            "\u7279\u957F", "\u85AA\u91D1", "\u5229\u6DA6", "\u8D22\u5BCC", "\u8001\u677F", "\u573A\u6B21", "\u573A\u6B21", "\u573A\u6B21", "\u5956\u9879", "\u51C0", 
            "\u9F84"
        });
        // Only indices 5, 6 and 7 hold letters; drawColumnHeader prints them as the extra column
        // header of manager tabs 5, 6 and 7, giving W, D and L.
        resultLetters = (new String[] {
            "", "", "", "", "", "W", "D", "L", "", "", 
            ""
        });
        // rankColumns is reused by every buildManagerRanking call: [0] is the main ranking column and [1]
        // the second, -1 where a tab has none.
        rankColumns = new int[2];
        // activeTeam and mode are set again here, after their -1 defaults above, so the
        // constructor arguments are the values the first paint sees.
        game = gameMidlet;
        activeTeam = startTeam;
        mode = startMode;
        bounds = new int[4];
        clip = new int[4];
        // headerY 16 and centerX 88 (half of 176) are the values the finance heading reads; the
        // table view borrows both for its bottom title and puts these values back before
        // returning.
        headerY = 16;
        centerX = 88;
    }

    /**
     * Each call first paints the dark blue background, then draws exactly one view and returns;
     * the flag checks run in order, so tableOpen (without subScreenOpen) wins over rankingOpen,
     * which wins over profileOpen, then loading, then the fixtures view.
     */
    public final void paint(Graphics g1)
    {
        // bounds and clip are scratch arrays shared by all views; each view sets both before its
        // own fillQuad calls, so these starting values only matter until the first one.
        bounds[0] = 0;
        bounds[1] = 0;
        bounds[2] = 30;
        bounds[3] = 30;
        g1.setColor(0, 0, 64);
        g1.fillRect(0, 0, 176, 208);
        // keyPressed sets this flag, repaints and calls serviceRepaints before switching display,
        // so this canvas paints just the background once and the flag is cleared for the next
        // paint.
        if(game.mainCanvas.skipPaint)
        {
            game.mainCanvas.skipPaint = false;
            return;
        }
        // needsInit is raised when a view is closed; the next paint returns the cursor to row 0,
        // the tab to 0, the first half, header focus and an unbuilt ranking.
        if(needsInit)
        {
            cursor = 0;
            needsInit = false;
            tab = 0;
            headerFocused = true;
            secondHalf = false;
            // In the table, cursor -1 stands for the header of the first half, so a freshly opened
            // table starts with the header focused rather than a row.
            if(tableOpen)
                cursor = -1;
            dataLoaded = false;
        }
        if(tableOpen && !subScreenOpen)
        {
            // scrollOffset is zeroed on every table paint, so every later step of 13 -
            // scrollOffset / 5 in this view is exactly 13 pixels.
            scrollOffset = 0;
            int rowY = 33 - scrollOffset;
            // While the table is shown activeTeam follows the player's team, which is the team the
            // fixtures and profile views fall back on later.
            activeTeam = game.app.league.playerTeam;
            g1.setFont(game.smallFont);
            g1.setColor(0xffffff);
            // The first arrow is drawn only when tab is above 0, and the second only while tab is
            // below the last tab for the type: 10 for type 3, 9 for type 1 and 8 for type 2, the
            // same limits the RIGHT key enforces.
            if(tab != 0)
                game.detailCanvas.drawArrow(1, 0, 14, 15, g1, headerFocused);
            if(game.rankingType == 3 && tab != 10 || game.rankingType == 1 && tab != 9 || game.rankingType == 2 && tab != 8)
                game.detailCanvas.drawArrow(0, 1, 14, 15, g1, headerFocused);
            game.detailCanvas.drawArrow(0, 0, 14, 15, g1, headerFocused);
            // The title is picked by tab and rankingType; pairs without an entry (tab 9 for type
            // 2, tab 10 for types 1 and 2) leave title unchanged, and LEFT and RIGHT never move
            // tab to those pairs.
            if(tab == 0)
            {
                if(game.rankingType == 1)
                    title = "\u7403\u5458\u8BC4\u5206\u6392\u884C";
                else
                if(game.rankingType == 2)
                    title = "\u72B6\u6001\u4E00\u89C8";
                else
                if(game.rankingType == 3)
                    title = "\u4E3B\u5E05\u80FD\u529B";
            } else
            if(tab == 1)
            {
                if(game.rankingType == 1)
                    title = "\u5C04\u624B\u6392\u884C";
                else
                if(game.rankingType == 2)
                    title = "\u7403\u573A\u5BB9\u91CF";
                else
                if(game.rankingType == 3)
                    title = "\u4E3B\u5E05\u85AA\u91D1";
            } else
            if(tab == 2)
            {
                if(game.rankingType == 1)
                    title = "\u52A9\u653B\u6392\u884C";
                else
                if(game.rankingType == 2)
                    title = "\u5E73\u5747\u4E0A\u5EA7\u7387";
                else
                if(game.rankingType == 3)
                    title = "\u8F6C\u4F1A\u5229\u6DA6";
            } else
            if(tab == 3)
            {
                if(game.rankingType == 1)
                    title = "\u5173\u952E\u6027\u94F2\u65AD\u6392\u884C";
                else
                if(game.rankingType == 2)
                    title = "\u5E73\u5747\u5E74\u9F84";
                else
                if(game.rankingType == 3)
                    title = "\u4E2A\u4EBA\u8D22\u5BCC";
            } else
            if(tab == 4)
            {
                if(game.rankingType == 1)
                    title = "\u95E8\u5C06\u4E0D\u5931\u7403\u6392\u884C";
                else
                if(game.rankingType == 2)
                    title = "\u7403\u5458\u6570";
                else
                if(game.rankingType == 3)
                    title = "\u9AD8\u5C42\u4FE1\u4EFB";
            } else
            if(tab == 5)
            {
                if(game.rankingType == 1)
                    title = "\u6BD4\u8D5B\u6700\u4F73\u7403\u5458\u6392\u884C";
                else
                if(game.rankingType == 2)
                    title = "\u516C\u5E73\u7ADE\u8D5B\u699C";
                else
                if(game.rankingType == 3)
                    title = "\u80DC\u5229\u573A\u6B21";
            } else
            if(tab == 6)
            {
                if(game.rankingType == 1)
                    title = "\u51FA\u52E4\u7387\u6392\u884C";
                else
                if(game.rankingType == 2)
                    title = "\u8FDB\u7403\u6570";
                else
                if(game.rankingType == 3)
                    title = "\u5E73\u5C40\u573A\u6B21";
            } else
            if(tab == 7)
            {
                if(game.rankingType == 1)
                    title = "\u7403\u5458\u8BC4\u5206\u6392\u884C";
                else
                if(game.rankingType == 2)
                    title = "\u5931\u7403\u6570";
                else
                if(game.rankingType == 3)
                    title = "\u5931\u5229\u573A\u6B21";
            } else
            if(tab == 8)
            {
                if(game.rankingType == 1)
                    title = "\u7D2F\u79EF\u9EC4\u724C\u6392\u884C";
                else
                if(game.rankingType == 2)
                    title = "\u5A92\u4F53\u8BC4\u4EF7";
                else
                if(game.rankingType == 3)
                    title = "\u5956\u9879\u6570";
            } else
            if(tab == 9)
            {
                if(game.rankingType == 1)
                    title = "\u7D2F\u8BA1\u7EA2\u724C\u6392\u884C";
                else
                if(game.rankingType == 3)
                    title = "\u7403\u961F\u51C0\u80DC\u7403";
            } else
            if(tab == 10 && game.rankingType == 3)
                title = "\u4E3B\u5E05\u5E74\u9F84";
            centerX = 176 / 2;
            // The title sits at the bottom, centred at y 189, x 88; headerY and centerX are reset
            // to 16 and 88 below, after the title bar, because the finance view reads them for its
            // heading.
            headerY = 189;
            // The title text turns black while the header holds focus, so it reads against the
            // focus style drawArrow is given through headerFocused.
            if(headerFocused)
                g1.setColor(0, 0, 0);
            else
                g1.setColor(255, 255, 255);
            // Anchor 20 is Graphics.TOP | LEFT (16 + 4); with a title 60 pixels wide the text
            // starts at x 88 - 30 = 58, and its top sits half a font height above 189.
            g1.drawString(title, centerX - game.smallFont.stringWidth(title) / 2, headerY - game.smallFontHeight / 2, 20);
            // The title-bar label is one shared suffix with a prefix chosen by rankingType:
            // players for type 1, teams for type 2, managers for type 3.
            label = " \u6392\u884C";
            if(game.rankingType == 1)
                label = (new StringBuffer()).append("\u7403\u5458").append(label).toString();
            else
            if(game.rankingType == 2)
                label = (new StringBuffer()).append("\u7403\u961F").append(label).toString();
            else
            if(game.rankingType == 3)
                label = (new StringBuffer()).append("\u4E3B\u5E05").append(label).toString();
            game.drawTitleBar(0xffffff, 0xff000000, label, g1, 0, 30);
            // clip carries the corner x values and bounds the corner y values for fillQuad; clip
            // 0,176,176,0 spans the full width, and the next lines move bounds to the header
            // strip.
            bounds[0] = bounds[1] = clip[0] = clip[3] = 0;
            bounds[2] = bounds[3] = 30;
            clip[1] = clip[2] = 176;
            headerY = 16;
            centerX = 176 / 2;
            g1.setFont(game.smallFont);
            // The header strip covers y 32 to 46; scrollOffset is 0 here, so the subtractions have
            // no effect.
            bounds[0] = bounds[1] = 32 - scrollOffset;
            bounds[2] = bounds[3] = 46 - scrollOffset;
            g1.setColor(70, 190, 224);
            game.fillQuad(g1, clip, bounds);
            g1.setColor(0, 0, 0);
            // Adding 14 to the top pair and 13 to the bottom pair turns the header strip 32 to 46
            // into the first row quad 46 to 59, 13 pixels tall, the same step every row adds
            // afterwards.
            bounds[0] += 14;
            bounds[1] += 14;
            bounds[2] += 13;
            bounds[3] += 13;
            // The third soft-key label appears only while a row rather than the header has focus;
            // for players it also needs a team id of 0 or more in that row of rankingData.
            if(!headerFocused)
            {
                if(game.rankingType == 1)
                {
                    if(game.rankingData[0][cursor] >= 0)
                        game.drawSoftKeys("", "", "\u67E5\u770B\u7403\u5458", g1);
                } else
                if(game.rankingType == 2)
                {
                    if(cursor >= 0)
                        game.drawSoftKeys("", "", "\u67E5\u770B\u7403\u961F", g1);
                } else
                if(game.rankingType == 3 && cursor >= 0)
                    game.drawSoftKeys("", "", "\u67E5\u770B\u4E3B\u5E05", g1);
            }
            // row backgrounds alternate between two shades, the cursor row is highlighted
            boolean oddRow = false;
            // Only the ten rows of the current half get a background and a number: i 0 to 9 when
            // secondHalf is false, i 10 to 19 when it is true, so the second half is numbered 11
            // to 20.
            for(int i = 0; i < 20; i++)
                if(i < 10 && !secondHalf || i > 9 && secondHalf)
                {
                    // Backgrounds alternate between two shades by drawing order, not by i, and the
                    // cursor row is drawn in the highlight colour whatever its shade would have
                    // been.
                    if(!oddRow)
                    {
                        if(i == cursor)
                            g1.setColor(0xdaa559);
                        else
                            g1.setColor(0x41405f);
                        oddRow = true;
                    } else
                    {
                        if(i == cursor)
                            g1.setColor(0xdaa559);
                        else
                            g1.setColor(0x4a496e);
                        oddRow = false;
                    }
                    game.fillQuad(g1, clip, bounds);
                    g1.setColor(0xffffff);
                    // rowY starts at 33 and gains 13 before each number, so the first number is
                    // drawn at 47 and the tenth at 164.
                    rowY = rowY + 13 - scrollOffset / 5;
                    int number = i + 1;
                    g1.drawString("|", 12, rowY + 1, 20);
                    // Numbers 1 to 9 start at x 3 and 10 to 20 at x 0, so both widths end just
                    // before the divider drawn at x 12.
                    if(i < 9)
                        g1.drawString((new StringBuffer()).append("").append(number).toString(), 3, rowY + 1, 20);
                    else
                        g1.drawString((new StringBuffer()).append("").append(number).toString(), 0, rowY + 1, 20);
                    bounds[0] += 13 - scrollOffset / 5;
                    bounds[1] += 13 - scrollOffset / 5;
                    bounds[2] += 13 - scrollOffset / 5;
                    bounds[3] += 13 - scrollOffset / 5;
                }

            g1.setColor(0, 0, 0);
            // rowY is set back to the header row for the column headings; each header helper
            // returns the y of the first data row for the row drawer.
            rowY = 33 - scrollOffset;
            if(game.rankingType == 1)
            {
                // columns and sortFlags go to buildRanking unchanged; each tab starts from columns
                // 0, 1, 2 and three false flags and overrides only the entries it needs.
                boolean sortFlags[] = new boolean[3];
                sortFlags[0] = false;
                sortFlags[1] = false;
                sortFlags[2] = false;
                int columns[] = new int[3];
                columns[0] = 0;
                columns[1] = 1;
                columns[2] = 2;
                g1.drawString("#", 3, rowY, 20);
                g1.drawString("|", 12, rowY, 20);
                // For player tabs the sixth argument of drawPlayerRows is the formatPlayerStat
                // index printed in the last column and the seventh the one printed before it; tab
                // 3, for example, ranks on column 5 and shows appearances (1) then tackles (5).
                if(tab == 0)
                {
                    rowY = drawPlayerHeader(g1, rowY, "\u5747", false, false);
                    drawPlayerRows(dataLoaded, columns, sortFlags, rowY, g1, 0, 1, false, false, false);
                } else
                if(tab == 1)
                {
                    rowY = drawPlayerHeader(g1, rowY, "\u8FDB\u7403", false, false);
                    columns[0] = 3;
                    drawPlayerRows(dataLoaded, columns, sortFlags, rowY, g1, 3, 1, false, false, false);
                } else
                if(tab == 2)
                {
                    rowY = drawPlayerHeader(g1, rowY, "\u52A9\u653B", false, false);
                    columns[0] = 4;
                    sortFlags[1] = true;
                    drawPlayerRows(dataLoaded, columns, sortFlags, rowY, g1, 4, 1, false, false, false);
                } else
                if(tab == 3)
                {
                    rowY = drawPlayerHeader(g1, rowY, "\u94F2", false, false);
                    columns[0] = 5;
                    sortFlags[1] = true;
                    drawPlayerRows(dataLoaded, columns, sortFlags, rowY, g1, 5, 1, false, false, false);
                } else
                if(tab == 4)
                {
                    rowY = drawPlayerHeader(g1, rowY, "\u5931\u7403", false, false);
                    columns[0] = 6;
                    sortFlags[0] = true;
                    drawPlayerRows(dataLoaded, columns, sortFlags, rowY, g1, 6, 1, false, false, false);
                } else
                if(tab == 5)
                {
                    rowY = drawPlayerHeader(g1, rowY, "\u6B21", true, false);
                    columns[0] = 7;
                    sortFlags[1] = true;
                    drawPlayerRows(dataLoaded, columns, sortFlags, rowY, g1, 7, 1, true, false, false);
                } else
                if(tab == 6)
                {
                    // Tab 6 ranks on column 1 and passes j 1, k 0 with the swap flag, so
                    // drawPlayerRow still prints appearances first and the rating second, exactly
                    // the layout of tab 0, while the order comes from a different column.
                    rowY = drawPlayerHeader(g1, rowY, "\u5747", false, false);
                    columns[0] = 1;
                    columns[1] = 0;
                    drawPlayerRows(dataLoaded, columns, sortFlags, rowY, g1, 1, 0, false, false, true);
                } else
                if(tab == 7)
                {
                    // Tab 7 passes the narrow and condition flags: the header shows one heading
                    // instead of two stat columns, columns shift 5 pixels left, and the rows print
                    // three condition values instead of formatted stats.
                    rowY = drawPlayerHeader(g1, rowY, "", true, true);
                    columns[0] = 9;
                    columns[2] = 1;
                    drawPlayerRows(dataLoaded, columns, sortFlags, rowY, g1, 9, 1, true, true, false);
                } else
                if(tab == 8)
                {
                    rowY = drawPlayerHeader(g1, rowY, "\u9EC4\u724C", false, false);
                    columns[0] = 10;
                    sortFlags[1] = true;
                    drawPlayerRows(dataLoaded, columns, sortFlags, rowY, g1, 10, 1, false, false, false);
                } else
                if(tab == 9)
                {
                    rowY = drawPlayerHeader(g1, rowY, "\u7EA2\u724C", false, false);
                    columns[0] = 11;
                    sortFlags[1] = true;
                    drawPlayerRows(dataLoaded, columns, sortFlags, rowY, g1, 11, 1, false, false, false);
                }
            } else
            if(game.rankingType == 2)
            {
                // Team tabs all follow one pattern: build once when dataLoaded is false, mark it
                // true, then print one row per team id in the current half of rankingData[0],
                // skipping -1 and drawing the player's team in yellow.
                g1.drawString("#", 3, rowY, 20);
                g1.drawString("|", 12, rowY, 20);
                g1.drawString("|", 84, rowY, 20);
                g1.drawString("\u7403\u961F", 14, rowY, 20);
                if(tab == 0)
                {
                    g1.drawString("\u8FD15\u573A", 88, rowY, 20);
                    g1.drawString("\u6392\u540D", 144, rowY, 20);
                    g1.drawString("|", 142, rowY, 20);
                    // The first team row starts 14 pixels below the header row; later rows step 13
                    // pixels.
                    int lineY = rowY + 14 - scrollOffset / 5;
                    if(!dataLoaded)
                    {
                        int columns[] = new int[2];
                        columns[0] = 0;
                        columns[1] = 14;
                        // The last buildRanking argument is 2 for these team tabs, 0 for the
                        // player tabs in drawPlayerRows and 1 for the manager tabs in
                        // buildManagerRanking.
                        game.buildRanking(0, columns, false, false, false, 2);
                        dataLoaded = true;
                    }
                    for(int i = 0; i < 20; i++)
                        if(i < 10 && !secondHalf || i > 9 && secondHalf)
                        {
                            teamId = game.rankingData[0][i];
                            if(teamId != -1)
                            {
                                g1.setColor(0xffffff);
                                if(teamId == game.app.league.playerTeam)
                                    g1.setColor(0xffff00);
                                label = game.app.league.teams[teamId].name;
                                g1.drawString(label, 14, lineY, 20);
                                g1.drawString("|", 84, lineY, 20);
                                g1.drawString("|", 142, lineY, 20);
                                // recentForm is printed at x 82, just left of the divider at 84,
                                // rather than in the column under the header at 88.
                                label = (new StringBuffer()).append("").append(game.app.league.teams[teamId].recentForm()).toString();
                                g1.drawString(label, 82, lineY, 20);
                                label = game.app.league.teams[teamId].positionText();
                                g1.drawString(label, 150, lineY, 20);
                                lineY = lineY + 13 - scrollOffset / 5;
                            }
                        }

                } else
                if(tab == 1)
                {
                    g1.drawString("\u7403\u573A\u5BB9\u91CF", 86, rowY, 20);
                    g1.drawString("|", 142, rowY, 20);
                    g1.drawString("\u6392\u540D", 144, rowY, 20);
                    int lineY = rowY + 14 - scrollOffset / 5;
                    if(!dataLoaded)
                    {
                        int columns[] = new int[2];
                        columns[0] = 3;
                        columns[1] = 6;
                        game.buildRanking(0, columns, false, false, false, 2);
                        dataLoaded = true;
                    }
                    for(int i = 0; i < 20; i++)
                        if(i < 10 && !secondHalf || i > 9 && secondHalf)
                        {
                            teamId = game.rankingData[0][i];
                            if(teamId != -1)
                            {
                                g1.setColor(0xffffff);
                                label = game.app.league.teams[teamId].name;
                                if(teamId == game.app.league.playerTeam)
                                    g1.setColor(0xffff00);
                                g1.drawString(label, 14, lineY, 20);
                                g1.drawString("|", 84, lineY, 20);
                                g1.drawString("|", 142, lineY, 20);
                                label = game.app.league.formatNumber(game.app.league.teams[teamId].capacity);
                                g1.drawString(label, 94, lineY, 20);
                                label = game.app.league.teams[teamId].positionText();
                                // Positions below 9 are drawn at x 155 and the rest at x 150, so
                                // longer position texts still end near the right edge.
                                if(game.app.league.teams[teamId].position < 9)
                                    g1.drawString(label, 155, lineY, 20);
                                else
                                    g1.drawString(label, 150, lineY, 20);
                                lineY = lineY + 13 - scrollOffset / 5;
                            }
                        }

                } else
                if(tab == 2)
                {
                    g1.drawString("\u5E73\u5747\u4E0A\u5EA7", 86, rowY, 20);
                    g1.drawString("|", 142, rowY, 20);
                    g1.drawString("\u6392\u540D", 144, rowY, 20);
                    int lineY = rowY + 14 - scrollOffset / 5;
                    if(!dataLoaded)
                    {
                        int columns[] = new int[2];
                        columns[0] = 4;
                        columns[1] = 6;
                        game.buildRanking(0, columns, false, true, false, 2);
                        dataLoaded = true;
                    }
                    for(int i = 0; i < 20; i++)
                        if(i < 10 && !secondHalf || i > 9 && secondHalf)
                        {
                            teamId = game.rankingData[0][i];
                            if(teamId != -1)
                            {
                                g1.setColor(0xffffff);
                                label = game.app.league.teams[teamId].name;
                                if(teamId == game.app.league.playerTeam)
                                    g1.setColor(0xffff00);
                                g1.drawString(label, 14, lineY, 20);
                                g1.drawString("|", 84, lineY, 20);
                                g1.drawString("|", 142, lineY, 20);
                                label = game.app.league.formatNumber(game.app.league.teams[teamId].averageAttendance());
                                g1.drawString(label, 94, lineY, 20);
                                label = game.app.league.teams[teamId].positionText();
                                if(game.app.league.teams[teamId].position < 9)
                                    g1.drawString(label, 155, lineY, 20);
                                else
                                    g1.drawString(label, 150, lineY, 20);
                                lineY = lineY + 13 - scrollOffset / 5;
                            }
                        }

                } else
                if(tab == 3)
                {
                    g1.drawString("\u5E73\u5747\u5E74\u9F84", 86, rowY, 20);
                    g1.drawString("|", 142, rowY, 20);
                    g1.drawString("\u6392\u540D", 144, rowY, 20);
                    int lineY = rowY + 14 - scrollOffset / 5;
                    if(!dataLoaded)
                    {
                        int columns[] = new int[2];
                        columns[0] = 5;
                        columns[1] = 6;
                        game.buildRanking(0, columns, false, true, false, 2);
                        dataLoaded = true;
                    }
                    for(int i = 0; i < 20; i++)
                        if(i < 10 && !secondHalf || i > 9 && secondHalf)
                        {
                            teamId = game.rankingData[0][i];
                            if(teamId != -1)
                            {
                                g1.setColor(0xffffff);
                                label = game.app.league.teams[teamId].name;
                                if(teamId == game.app.league.playerTeam)
                                    g1.setColor(0xffff00);
                                g1.drawString(label, 14, lineY, 20);
                                g1.drawString("|", 84, lineY, 20);
                                g1.drawString("|", 142, lineY, 20);
                                label = (new StringBuffer()).append("").append(game.app.league.teams[teamId].averageAge()).toString();
                                g1.drawString(label, 94, lineY, 20);
                                label = game.app.league.teams[teamId].positionText();
                                if(game.app.league.teams[teamId].position < 9)
                                    g1.drawString(label, 155, lineY, 20);
                                else
                                    g1.drawString(label, 150, lineY, 20);
                                lineY = lineY + 13 - scrollOffset / 5;
                            }
                        }

                } else
                if(tab == 4)
                {
                    g1.drawString("\u7403\u5458", 86, rowY, 20);
                    g1.drawString("|", 142, rowY, 20);
                    g1.drawString("\u6392\u540D", 144, rowY, 20);
                    int lineY = rowY + 14 - scrollOffset / 5;
                    if(!dataLoaded)
                    {
                        int columns[] = new int[2];
                        columns[0] = 7;
                        columns[1] = 6;
                        game.buildRanking(0, columns, false, true, false, 2);
                        dataLoaded = true;
                    }
                    for(int i = 0; i < 20; i++)
                        if(i < 10 && !secondHalf || i > 9 && secondHalf)
                        {
                            teamId = game.rankingData[0][i];
                            if(teamId != -1)
                            {
                                g1.setColor(0xffffff);
                                label = game.app.league.teams[teamId].name;
                                if(teamId == game.app.league.playerTeam)
                                    g1.setColor(0xffff00);
                                g1.drawString(label, 14, lineY, 20);
                                g1.drawString("|", 84, lineY, 20);
                                g1.drawString("|", 142, lineY, 20);
                                label = (new StringBuffer()).append("").append(game.app.league.teams[teamId].playerCount).toString();
                                g1.drawString(label, 94, lineY, 20);
                                label = game.app.league.teams[teamId].positionText();
                                if(game.app.league.teams[teamId].position < 9)
                                    g1.drawString(label, 155, lineY, 20);
                                else
                                    g1.drawString(label, 150, lineY, 20);
                                lineY = lineY + 13 - scrollOffset / 5;
                            }
                        }

                } else
                if(tab == 5)
                {
                    // Tab 5 splits the right part into four columns with dividers at 104, 127 and
                    // 154, holding fairPlayPoints, yellowCards, doubleYellows and redCards under
                    // their headers.
                    g1.drawString("\u5206", 86, rowY, 20);
                    g1.drawString("|", 104, rowY, 20);
                    g1.drawString("|", 127, rowY, 20);
                    g1.drawString("|", 154, rowY, 20);
                    g1.drawString("Y", 110, rowY, 20);
                    g1.drawString("\u4E24\u9EC4", 131, rowY, 20);
                    g1.drawString("R", 160, rowY, 20);
                    int lineY = rowY + 14 - scrollOffset / 5;
                    if(!dataLoaded)
                    {
                        int columns[] = new int[2];
                        columns[0] = 11;
                        columns[1] = 6;
                        // Tabs 5 and 7 are the only team tabs that pass true as the third
                        // buildRanking argument; the other tabs pass false.
                        game.buildRanking(0, columns, true, true, false, 2);
                        dataLoaded = true;
                    }
                    for(int i = 0; i < 20; i++)
                        if(i < 10 && !secondHalf || i > 9 && secondHalf)
                        {
                            g1.setColor(0xffffff);
                            teamId = game.rankingData[0][i];
                            if(teamId == game.app.league.playerTeam)
                                g1.setColor(0xffff00);
                            if(teamId != -1)
                            {
                                label = game.app.league.teams[teamId].name;
                                g1.drawString(label, 14, lineY, 20);
                                g1.drawString("|", 84, lineY, 20);
                                g1.drawString("|", 104, lineY, 20);
                                g1.drawString("|", 127, lineY, 20);
                                g1.drawString("|", 154, lineY, 20);
                                label = (new StringBuffer()).append("").append(game.app.league.teams[teamId].fairPlayPoints).toString();
                                g1.drawString(label, 87, lineY, 20);
                                label = (new StringBuffer()).append("").append(game.app.league.teams[teamId].yellowCards).toString();
                                g1.drawString(label, 107, lineY, 20);
                                label = (new StringBuffer()).append("").append(game.app.league.teams[teamId].doubleYellows).toString();
                                g1.drawString(label, 133, lineY, 20);
                                label = (new StringBuffer()).append("").append(game.app.league.teams[teamId].redCards).toString();
                                g1.drawString(label, 160, lineY, 20);
                                lineY = lineY + 13 - scrollOffset / 5;
                            }
                        }

                } else
                if(tab == 6)
                {
                    g1.drawString("\u573A\u6B21", 86, rowY, 20);
                    g1.drawString("|", 114, rowY, 20);
                    g1.drawString("|", 142, rowY, 20);
                    g1.drawString("\u8FDB\u7403", 116, rowY, 20);
                    g1.drawString("\u6392\u540D", 144, rowY, 20);
                    int lineY = rowY + 14 - scrollOffset / 5;
                    if(!dataLoaded)
                    {
                        int columns[] = new int[2];
                        columns[0] = 8;
                        columns[1] = 6;
                        game.buildRanking(0, columns, false, true, false, 2);
                        dataLoaded = true;
                    }
                    for(int i = 0; i < 20; i++)
                        if(i < 10 && !secondHalf || i > 9 && secondHalf)
                        {
                            teamId = game.rankingData[0][i];
                            g1.setColor(0xffffff);
                            if(teamId == game.app.league.playerTeam)
                                g1.setColor(0xffff00);
                            if(teamId != -1)
                            {
                                label = game.app.league.teams[teamId].name;
                                g1.drawString(label, 14, lineY, 20);
                                g1.drawString("|", 84, lineY, 20);
                                g1.drawString("|", 114, lineY, 20);
                                g1.drawString("|", 142, lineY, 20);
                                label = (new StringBuffer()).append("").append(game.app.league.teams[teamId].played).toString();
                                g1.drawString(label, 90, lineY, 20);
                                label = (new StringBuffer()).append("").append(game.app.league.teams[teamId].goalsFor).toString();
                                g1.drawString(label, 120, lineY, 20);
                                label = game.app.league.teams[teamId].positionText();
                                if(game.app.league.teams[teamId].position < 9)
                                    g1.drawString(label, 155, lineY, 20);
                                else
                                    g1.drawString(label, 150, lineY, 20);
                                lineY = lineY + 13 - scrollOffset / 5;
                            }
                        }

                } else
                if(tab == 7)
                {
                    g1.drawString("\u573A\u6B21", 86, rowY, 20);
                    g1.drawString("|", 114, rowY, 20);
                    g1.drawString("|", 142, rowY, 20);
                    g1.drawString("\u5931\u7403", 116, rowY, 20);
                    g1.drawString("\u6392\u540D", 144, rowY, 20);
                    int lineY = rowY + 14 - scrollOffset / 5;
                    if(!dataLoaded)
                    {
                        int columns[] = new int[2];
                        columns[0] = 9;
                        columns[1] = 6;
                        game.buildRanking(0, columns, true, true, false, 2);
                        dataLoaded = true;
                    }
                    for(int i = 0; i < 20; i++)
                        if(i < 10 && !secondHalf || i > 9 && secondHalf)
                        {
                            teamId = game.rankingData[0][i];
                            g1.setColor(0xffffff);
                            if(teamId == game.app.league.playerTeam)
                                g1.setColor(0xffff00);
                            if(teamId != -1)
                            {
                                label = game.app.league.teams[teamId].name;
                                g1.drawString(label, 14, lineY, 20);
                                g1.drawString("|", 84, lineY, 20);
                                g1.drawString("|", 114, lineY, 20);
                                g1.drawString("|", 142, lineY, 20);
                                label = (new StringBuffer()).append("").append(game.app.league.teams[teamId].played).toString();
                                g1.drawString(label, 90, lineY, 20);
                                label = (new StringBuffer()).append("").append(game.app.league.teams[teamId].goalsAgainst).toString();
                                g1.drawString(label, 120, lineY, 20);
                                label = game.app.league.teams[teamId].positionText();
                                if(game.app.league.teams[teamId].position < 9)
                                    g1.drawString(label, 155, lineY, 20);
                                else
                                    g1.drawString(label, 150, lineY, 20);
                                lineY = lineY + 13 - scrollOffset / 5;
                            }
                        }

                } else
                if(tab == 8)
                {
                    // Tab 8 prints a text per team instead of a number, chosen from mediaScore as
                    // the comment below describes.
                    g1.drawString("\u5A92\u4F53\u8BC4\u4EF7", 86, rowY, 20);
                    int lineY = rowY + 14 - scrollOffset / 5;
                    if(!dataLoaded)
                    {
                        int columns[] = new int[2];
                        columns[0] = 10;
                        columns[1] = 6;
                        game.buildRanking(0, columns, false, false, false, 2);
                        dataLoaded = true;
                    }
                    for(int i = 0; i < 20; i++)
                        if(i < 10 && !secondHalf || i > 9 && secondHalf)
                        {
                            g1.setColor(0xffffff);
                            teamId = game.rankingData[0][i];
                            if(teamId == game.app.league.playerTeam)
                                g1.setColor(0xffff00);
                            label = game.app.league.teams[teamId].name;
                            g1.drawString(label, 14, lineY, 20);
                            g1.drawString("|", 84, lineY, 20);
                            // The media text comes from a block of texts starting at
                            // textIndex(9). Worked example: mediaScore 57 gives textBase + 5, and
                            // 9 gives textBase + 0. Score 100 is mapped explicitly to textBase +
                            // 11 rather than the + 10 the division would give.
                            int textBase = game.app.league.textIndex(9);
                            short mediaScore = game.app.league.teams[teamId].mediaScore;
                            if(mediaScore == 0)
                                label = (new StringBuffer()).append("").append(game.app.league.texts[textBase]).toString();
                            else
                            if(mediaScore == 100)
                                label = (new StringBuffer()).append("").append(game.app.league.texts[textBase + 11]).toString();
                            else
                                label = (new StringBuffer()).append("").append(game.app.league.texts[textBase + mediaScore / 10]).toString();
                            g1.drawString(label, 86, lineY, 20);
                            lineY = lineY + 13 - scrollOffset / 5;
                        }

                }
            } else
            if(game.rankingType == 3)
            {
                // Manager tabs pass one column x to both the header and the rows: 73 for tabs 0,
                // 1, 4, 9, 10, 65 for tabs 2, 3, 8, and 62 for tabs 5, 6, 7, which need room for
                // an extra result column.
                g1.drawString("#", 3, rowY, 20);
                g1.drawString("|", 12, rowY, 20);
                if(tab == 0)
                {
                    rowY = drawColumnHeader(g1, rowY, 73, tab);
                    // Nothing in the manager branch sets dataLoaded, so buildManagerRanking calls
                    // buildRanking again on each paint of these tabs; the second argument is the
                    // ranking column, and -1 in the third marks no second column.
                    buildManagerRanking(dataLoaded, 0, 1, false, false, false);
                    drawRankRows(g1, rowY, tab, 73);
                } else
                if(tab == 1)
                {
                    rowY = drawColumnHeader(g1, rowY, 73, tab);
                    buildManagerRanking(dataLoaded, 1, -1, false, false, false);
                    drawRankRows(g1, rowY, tab, 73);
                } else
                if(tab == 2)
                {
                    rowY = drawColumnHeader(g1, rowY, 65, tab);
                    buildManagerRanking(dataLoaded, 2, -1, false, false, false);
                    drawRankRows(g1, rowY, tab, 65);
                } else
                if(tab == 3)
                {
                    rowY = drawColumnHeader(g1, rowY, 65, tab);
                    buildManagerRanking(dataLoaded, 3, -1, false, false, false);
                    drawRankRows(g1, rowY, tab, 65);
                } else
                if(tab == 4)
                {
                    rowY = drawColumnHeader(g1, rowY, 73, tab);
                    buildManagerRanking(dataLoaded, 4, -1, false, false, false);
                    drawRankRows(g1, rowY, tab, 73);
                } else
                if(tab == 5)
                {
                    rowY = drawColumnHeader(g1, rowY, 62, tab);
                    // Tabs 5, 6 and 7 pass 8 as second column and true as the fifth argument;
                    // their rows show the match count next to wins, draws or losses.
                    buildManagerRanking(dataLoaded, 5, 8, false, true, false);
                    drawRankRows(g1, rowY, tab, 62);
                } else
                if(tab == 6)
                {
                    rowY = drawColumnHeader(g1, rowY, 62, tab);
                    buildManagerRanking(dataLoaded, 6, 8, false, true, false);
                    drawRankRows(g1, rowY, tab, 62);
                } else
                if(tab == 7)
                {
                    rowY = drawColumnHeader(g1, rowY, 62, tab);
                    buildManagerRanking(dataLoaded, 7, 8, false, true, false);
                    drawRankRows(g1, rowY, tab, 62);
                } else
                if(tab == 8)
                {
                    rowY = drawColumnHeader(g1, rowY, 65, tab);
                    // From tab 8 on, the buildRanking column is tab + 1 (9, 10, 11), while
                    // drawRankRows prints formatManagerStat(tab). Keep each pair matched if tabs are
                    // added or moved.
                    buildManagerRanking(dataLoaded, 9, -1, false, false, false);
                    drawRankRows(g1, rowY, tab, 65);
                } else
                if(tab == 9)
                {
                    rowY = drawColumnHeader(g1, rowY, 73, tab);
                    buildManagerRanking(dataLoaded, 10, -1, false, false, false);
                    drawRankRows(g1, rowY, tab, 73);
                } else
                if(tab == 10)
                {
                    rowY = drawColumnHeader(g1, rowY, 73, tab);
                    buildManagerRanking(dataLoaded, 11, -1, false, false, false);
                    drawRankRows(g1, rowY, tab, 73);
                }
            }
            // The middle soft key names the other half, so pressing the key that toggles
            // secondHalf also flips this label.
            g1.setFont(game.boldFont);
            if(!secondHalf)
                label = "\u4E0B\u534A\u533A";
            else
                label = "\u4E0A\u534A\u533A";
            game.drawSoftKeys("\u8FD4\u56DE", label, "", g1);
            return;
        }
        // The standings view is drawn only while the squad screen opened from it is not open; FIRE
        // sets detailOpen when it leaves for the detail canvas.
        if(rankingOpen && !detailOpen)
        {
            activeTeam = game.app.league.playerTeam;
            game.drawTitleBar(0xffffff, 0xff000000, game.app.league.leagueName, g1, 0, 30);
            // clip spans the full width again, and the header strip runs from y 33 to 47; every
            // row below steps 14 pixels.
            clip[0] = clip[3] = 0;
            clip[1] = clip[2] = 176;
            bounds[0] = bounds[1] = 33;
            bounds[2] = bounds[3] = bounds[1] + 14;
            g1.setColor(70, 190, 224);
            game.fillQuad(g1, clip, bounds);
            g1.setFont(game.smallFont);
            g1.setColor(0, 0, 0);
            g1.drawString("#", 3, 34, 20);
            g1.drawString("\u961F\u540D", 14, 34, 20);
            g1.drawString("\u5206", 159, 34, 20);
            g1.drawString("\u51C0", 142, 34, 20);
            g1.drawString("L", 131, 34, 20);
            g1.drawString("D", 116, 34, 20);
            g1.drawString("W", 102, 34, 20);
            g1.drawString("\u573A", 86, 34, 20);
            bounds[0] += 14;
            bounds[1] += 14;
            bounds[2] += 14;
            bounds[3] += 14;
            // Data rows start at y 48 and quads at 47 to 61, one pixel above the text, both moving
            // 14 pixels per row.
            int rowY = 48;
            boolean oddRow = false;
            // map league position to team index
            for(int i = 0; i < 20; i++)
                rankOrder[game.app.league.teams[i].position] = i;

            // Here the half is chosen by tab (0 shows positions 1 to 10, 1 shows 11 to 20) rather
            // than by secondHalf, and cursor stays inside the half shown.
            for(int i = 0; i < 20; i++)
                if(i < 10 && tab == 0 || i > 9 && tab == 1)
                {
                    if(i == cursor)
                    {
                        g1.setColor(0xdaa559);
                        // highlightedTeam holds the team index of the cursor row, and fire opens
                        // that team's squad.
                        highlightedTeam = rankOrder[i];
                    } else
                    if(!oddRow)
                        g1.setColor(0x41405f);
                    else
                        g1.setColor(0x4a496e);
                    game.fillQuad(g1, clip, bounds);
                    // The text colour is picked after the fill: yellow for the player's team and
                    // white for every other team, on any background.
                    if(rankOrder[i] == game.app.league.playerTeam)
                        g1.setColor(0xffff00);
                    else
                        g1.setColor(0xffffff);
                    // oddRow flips after every row, including the cursor row, so the shade pattern
                    // does not shift when the cursor moves.
                    if(!oddRow)
                        oddRow = true;
                    else
                        oddRow = false;
                    // Position numbers 1 to 9 start at x 3, 10 to 20 at x 0, so both end before
                    // the divider at 12.
                    if(i < 9)
                        g1.drawString((new StringBuffer()).append("").append(i + 1).toString(), 3, rowY, 20);
                    else
                        g1.drawString((new StringBuffer()).append("").append(i + 1).toString(), 0, rowY, 20);
                    label = game.app.league.teams[rankOrder[i]].name;
                    g1.drawString(label, 14, rowY, 20);
                    // Points below 10 start at x 161 and two-digit points at 159, keeping both
                    // right-aligned in the last column.
                    label = (new StringBuffer()).append("").append(game.app.league.teams[rankOrder[i]].points).toString();
                    if(game.app.league.teams[rankOrder[i]].points < 10)
                        g1.drawString(label, 161, rowY, 20);
                    else
                        g1.drawString(label, 159, rowY, 20);
                    // fillRecord's result replaces statBuffer; [0] lands under the first count
                    // column at 86, [1], [2] and [3] under W, D and L, and [4] under the column
                    // headed at 142.
                    statBuffer = game.app.league.teams[rankOrder[i]].fillRecord(statBuffer);
                    // A negative difference is drawn as a short line plus its digits without the
                    // sign: -12 gives "12" at x 145 after a line at 142–143, and -5 gives "5" at
                    // 147 after a line at 144–145.
                    if(statBuffer[4] < -9)
                    {
                        label = (new StringBuffer()).append("").append(statBuffer[4]).toString();
                        label = label.substring(1, 3);
                        g1.drawLine(142, rowY + 5, 143, rowY + 5);
                        g1.drawString(label, 145, rowY, 20);
                    } else
                    if(statBuffer[4] < 0)
                    {
                        label = (new StringBuffer()).append("").append(statBuffer[4]).toString();
                        label = label.substring(1, 2);
                        g1.drawLine(144, rowY + 5, 145, rowY + 5);
                        g1.drawString(label, 147, rowY, 20);
                    } else
                    if(statBuffer[4] < 10)
                        g1.drawString((new StringBuffer()).append("").append(statBuffer[4]).toString(), 148, rowY, 20);
                    else
                        g1.drawString((new StringBuffer()).append("").append(statBuffer[4]).toString(), 144, rowY, 20);
                    // Each count is right-aligned by shifting two-digit values 4 pixels left: a
                    // loss count of 7 is drawn at 132 and 12 at 128.
                    if(statBuffer[3] < 10)
                        g1.drawString((new StringBuffer()).append("").append(statBuffer[3]).toString(), 132, rowY, 20);
                    else
                        g1.drawString((new StringBuffer()).append("").append(statBuffer[3]).toString(), 128, rowY, 20);
                    if(statBuffer[2] < 10)
                        g1.drawString((new StringBuffer()).append("").append(statBuffer[2]).toString(), 118, rowY, 20);
                    else
                        g1.drawString((new StringBuffer()).append("").append(statBuffer[2]).toString(), 114, rowY, 20);
                    if(statBuffer[1] < 10)
                        g1.drawString((new StringBuffer()).append("").append(statBuffer[1]).toString(), 104, rowY, 20);
                    else
                        g1.drawString((new StringBuffer()).append("").append(statBuffer[1]).toString(), 100, rowY, 20);
                    if(statBuffer[0] < 10)
                        g1.drawString((new StringBuffer()).append("").append(statBuffer[0]).toString(), 90, rowY, 20);
                    else
                        g1.drawString((new StringBuffer()).append("").append(statBuffer[0]).toString(), 86, rowY, 20);
                    rowY += 14;
                    bounds[0] += 14;
                    bounds[1] += 14;
                    bounds[2] += 14;
                    bounds[3] += 14;
                }

            // Seven vertical dividers run from y 32 to 186, splitting the columns whose headers
            // were drawn at 34.
            g1.setColor(0xffffff);
            g1.drawLine(12, 32, 12, 186);
            g1.drawLine(157, 32, 157, 186);
            g1.drawLine(140, 32, 140, 186);
            g1.drawLine(126, 32, 126, 186);
            g1.drawLine(112, 32, 112, 186);
            g1.drawLine(98, 32, 98, 186);
            g1.drawLine(84, 32, 84, 186);
            // A dotted separator is drawn at y 60 on the first half and at y 144 on the second;
            // the stroke style is set back to SOLID straight after.
            g1.setStrokeStyle(Graphics.DOTTED);
            if(tab == 0)
                g1.drawLine(0, 60, 176, 60);
            else
                g1.drawLine(0, 144, 176, 144);
            g1.setStrokeStyle(Graphics.SOLID);
            if(tab == 0)
                label = "\u4E0B\u534A\u533A";
            else
                label = "\u4E0A\u534A\u533A";
            // The third label stands for FIRE, which opens the squad of the team at
            // highlightedTeam.
            game.drawSoftKeys("\u8FD4\u56DE", label, "\u67E5\u770B\u9635\u5BB9", g1);
            return;
        }
        // The profile view repaints the background itself and draws one of three screens: the
        // manager profile (with a skills page), club details, or finances.
        if(profileOpen)
        {
            g1.setColor(0, 0, 64);
            g1.fillRect(0, 0, 176, 208);
            // The heading is the manager's name on the manager screens and the team name in
            // capitals on the club and finance screens.
            String heading = game.app.league.teams[activeTeam].manager.name;
            // The middle soft key is offered only on the main manager screen, where key -7 opens
            // the skills page; the left label is drawn on every profile screen.
            if(!profileDetailOpen && !clubInfoView && !financeView)
                game.drawSoftKeys("", "\u7279\u957F", "", g1);
            else
            if(clubInfoView || financeView)
                heading = game.app.league.teams[activeTeam].name.toUpperCase();
            game.drawSoftKeys("\u8FD4\u56DE", "", "", g1);
            game.drawTitleBar(game.app.league.teams[activeTeam].primaryColor, game.app.league.teams[activeTeam].secondaryColor, heading, g1, 0, 27);
            if(!clubInfoView && !financeView)
            {
                if(!profileDetailOpen)
                {
                    g1.setColor(0xffffff);
                    g1.setFont(game.boldFont);
                    // x = 4 + drawText(...) then x += drawText(...) chains a bold label and its
                    // values along one line, using drawText's return as the advance; the fonts
                    // alternate bold for labels and small for values.
                    int x = 4 + game.drawText("\u5E74\u9F84:", 1, 3, 35, 3, g1);
                    g1.setFont(game.smallFont);
                    String text = (new StringBuffer()).append("").append(game.app.league.teams[activeTeam].manager.age).toString();
                    x += game.drawText(text, 0, 3, 35, x, g1);
                    g1.setFont(game.boldFont);
                    x += game.drawText(",\u85AA\u91D1:", 1, 3, 35, x, g1);
                    g1.setFont(game.smallFont);
                    // Salary is shown with a pound sign and league.formatNumber, as wealth is
                    // further down.
                    int salary = game.app.league.teams[activeTeam].manager.salary;
                    text = (new StringBuffer()).append("\u00A3").append(game.app.league.formatNumber(salary)).toString();
                    game.drawText(text, 0, 3, 35, x, g1);
                    g1.setColor(0);
                    g1.drawLine(2, 49, 174, 49);
                    g1.setColor(0xffffff);
                    g1.setFont(game.boldFont);
                    x = 4 + game.drawText("\u7C7B\u578B:", 1, 3, 52, 3, g1);
                    g1.setFont(game.smallFont);
                    short age = game.app.league.teams[activeTeam].manager.age;
                    // Worked example: ages up to 29 give type 0, 30–44 give 1, 45–60 give 2, 61–70
                    // give 3, 71–85 give 4, and 86 or more give 5. The result indexes six texts
                    // from textIndex(8).
                    int type = 0;
                    if(age < 30)
                        type = 0;
                    else
                    if(age >= 30 && age < 45)
                        type = 1;
                    else
                    if(age >= 45 && age <= 60)
                        type = 2;
                    else
                    if(age >= 61 && age <= 70)
                        type = 3;
                    else
                    if(age >= 71 && age <= 85)
                        type = 4;
                    else
                    if(age >= 86)
                        type = 5;
                    text = game.app.league.texts[game.app.league.textIndex(8) + type];
                    game.drawText(text, 0, 3, 52, x, g1);
                    g1.setFont(game.boldFont);
                    x = 4 + game.drawText("\u6218\u672F:", 1, 3, 65, 3, g1);
                    g1.setFont(game.smallFont);
                    text = game.app.league.tacticName(game.app.league.teams[activeTeam].manager.tactic);
                    x += game.drawText(text, 0, 3, 65, x, g1);
                    text = game.app.league.formationName(game.app.league.teams[activeTeam].manager.formation);
                    game.drawText((new StringBuffer()).append(", ").append(text).toString(), 0, 3, 65, x, g1);
                    g1.setFont(game.boldFont);
                    x = 4 + game.drawText("\u504F\u7231\u7403\u5458:", 1, 3, 78, 3, g1);
                    g1.setFont(game.smallFont);
                    // favouritePlayer returns an index into this team's players array, whose first
                    // and last names are fitted into 75 pixels.
                    int favourite = game.app.league.teams[activeTeam].favouritePlayer();
                    text = game.fitPlayerName(game.app.league.teams[activeTeam].players[favourite].firstName, game.app.league.teams[activeTeam].players[favourite].lastName, 75, false, g1);
                    game.drawText(text, 0, 3, 78, x, g1);
                    g1.drawString(text, x, 78, 20);
                    g1.setColor(0);
                    g1.drawLine(2, 92, 174, 92);
                    g1.setColor(0xffffff);
                    g1.setFont(game.boldFont);
                    x = 4 + game.drawText("\u5A92\u4F53:", 1, 3, 95, 3, g1);
                    g1.setFont(game.smallFont);
                    // Media, fans, board and squad lines share one layout: an opinion text from
                    // the game, a dash, then the percentage in red below 50 and in green (65280 is
                    // 0x00FF00) from 50 up.
                    text = (new StringBuffer()).append(game.mediaOpinion(game.app.league.teams[activeTeam].manager.mediaSupport)).append("-").toString();
                    x += game.drawText(text, 0, 3, 95, x, g1);
                    if(game.app.league.teams[activeTeam].manager.mediaSupport < 50)
                        g1.setColor(0xff0000);
                    else
                        g1.setColor(65280);
                    text = (new StringBuffer()).append("").append(game.app.league.teams[activeTeam].manager.mediaSupport).append("%").toString();
                    game.drawText(text, 0, 3, 95, x, g1);
                    g1.setColor(0xffffff);
                    g1.setFont(game.boldFont);
                    x = 4 + game.drawText("\u7403\u8FF7:", 1, 3, 108, 3, g1);
                    g1.setFont(game.smallFont);
                    text = (new StringBuffer()).append(game.fanOpinion(game.app.league.teams[activeTeam].manager.fanSupport)).append("-").toString();
                    x += game.drawText(text, 0, 3, 108, x, g1);
                    if(game.app.league.teams[activeTeam].manager.fanSupport < 50)
                        g1.setColor(0xff0000);
                    else
                        g1.setColor(65280);
                    text = (new StringBuffer()).append("").append(game.app.league.teams[activeTeam].manager.fanSupport).append("%").toString();
                    game.drawText(text, 0, 3, 108, x, g1);
                    g1.setColor(0xffffff);
                    g1.setFont(game.boldFont);
                    x = 4 + game.drawText("\u8001\u677F:", 1, 3, 121, 3, g1);
                    g1.setFont(game.smallFont);
                    text = (new StringBuffer()).append(game.boardOpinion(game.app.league.teams[activeTeam].manager.boardSupport)).append("-").toString();
                    x += game.drawText(text, 0, 3, 121, x, g1);
                    if(game.app.league.teams[activeTeam].manager.boardSupport < 50)
                        g1.setColor(0xff0000);
                    else
                        g1.setColor(65280);
                    text = (new StringBuffer()).append("").append(game.app.league.teams[activeTeam].manager.boardSupport).append("%").toString();
                    game.drawText(text, 0, 3, 121, x, g1);
                    g1.setColor(0xffffff);
                    g1.setFont(game.boldFont);
                    x = 4 + game.drawText("\u7403\u961F:", 1, 3, 134, 3, g1);
                    g1.setFont(game.smallFont);
                    text = (new StringBuffer()).append(game.squadOpinion(game.app.league.teams[activeTeam].manager.squadSupport)).append("-").toString();
                    x += game.drawText(text, 0, 3, 134, x, g1);
                    if(game.app.league.teams[activeTeam].manager.squadSupport < 50)
                        g1.setColor(0xff0000);
                    else
                        g1.setColor(65280);
                    text = (new StringBuffer()).append("").append(game.app.league.teams[activeTeam].manager.squadSupport).append("%").toString();
                    game.drawText(text, 0, 3, 134, x, g1);
                    g1.setColor(0xffffff);
                    // A results strip from y 148 to 164 lists matches, W, D, L and difference;
                    // each column is the width of "555" plus one separator width, so the layout
                    // follows the small font's digit width.
                    int separatorWidth = game.smallFont.stringWidth("|");
                    g1.drawLine(2, 148, 174, 148);
                    g1.drawLine(2, 163, 174, 163);
                    bounds[0] = bounds[1] = 148;
                    bounds[2] = bounds[3] = 164;
                    clip[0] = clip[3] = 2;
                    clip[1] = clip[2] = 108;
                    g1.setColor(70, 190, 224);
                    game.fillQuad(g1, clip, bounds);
                    g1.setColor(0, 0, 0);
                    g1.drawString("\u573A", 6, 151, 20);
                    // With "555" 15 pixels wide, the first divider sits at x 19, W starts at about
                    // 19 + separator + 3, and each next divider is one "555" width further right.
                    x = game.smallFont.stringWidth("555") + 4;
                    g1.drawString("|", x, 151, 20);
                    x += separatorWidth;
                    g1.drawString("W", x + 3, 151, 20);
                    x += game.smallFont.stringWidth("555");
                    g1.drawString("|", x, 151, 20);
                    x += separatorWidth;
                    g1.drawString("D", x + 3, 151, 20);
                    x += game.smallFont.stringWidth("555");
                    g1.drawString("|", x, 151, 20);
                    x += separatorWidth;
                    g1.drawString("L", x + 3, 151, 20);
                    x += game.smallFont.stringWidth("555");
                    g1.drawString("|", x, 151, 20);
                    g1.drawString("\u51C0", separatorWidth + x + 2, 151, 20);
                    g1.setFont(game.boldFont);
                    // The wealth label starts 2 pixels right of clip[1], which was set to 108 for
                    // the strip's quad, so it sits just past the results area.
                    int wealthX = clip[1] + 2;
                    g1.setColor(0xffffff);
                    g1.drawString("\u8D22\u5BCC:", wealthX, 151, 20);
                    g1.setFont(game.smallFont);
                    short matches = game.app.league.teams[activeTeam].manager.matches;
                    g1.drawString((new StringBuffer()).append("").append(matches).toString(), 3, 166, 20);
                    x = game.smallFont.stringWidth("555") + 4;
                    g1.drawString("|", x, 165, 20);
                    short wins = game.app.league.teams[activeTeam].manager.wins;
                    text = (new StringBuffer()).append("").append(wins).toString();
                    x += separatorWidth;
                    g1.drawString(text, x, 166, 20);
                    x += game.smallFont.stringWidth("555");
                    g1.drawString("|", x, 165, 20);
                    short draws = game.app.league.teams[activeTeam].manager.draws;
                    text = (new StringBuffer()).append("").append(draws).toString();
                    x += separatorWidth;
                    g1.drawString(text, x, 166, 20);
                    x += game.smallFont.stringWidth("555");
                    g1.drawString("|", x, 165, 20);
                    short losses = game.app.league.teams[activeTeam].manager.losses;
                    text = (new StringBuffer()).append("").append(losses).toString();
                    x += separatorWidth;
                    g1.drawString(text, x, 166, 20);
                    x += game.smallFont.stringWidth("555");
                    g1.drawString("|", x, 165, 20);
                    short goalDifference = game.app.league.teams[activeTeam].manager.goalDifference;
                    g1.drawString((new StringBuffer()).append("").append(goalDifference).toString(), separatorWidth + x, 166, 20);
                    // clip[1] still holds 108, and the wealth value column is placed relative to
                    // that divider.
                    int wealthColumn = clip[1];
                    g1.drawString("|", wealthColumn, 165, 20);
                    int wealth = game.app.league.teams[activeTeam].manager.wealth;
                    // Negative wealth is drawn red, zero or more green.
                    if(wealth < 0)
                        g1.setColor(0xff0000);
                    else
                        g1.setColor(65280);
                    g1.drawString((new StringBuffer()).append("\u00A3").append(game.app.league.formatNumber(wealth)).toString(), separatorWidth + wealthColumn, 166, 20);
                } else
                {
                    // The skills page shows twelve skills in four groups of three, each under its
                    // own coloured heading: 1, 3, 11 top left, 4, 6, 7 bottom left, 0, 9, 10 top
                    // right, 2, 5, 8 bottom right; only skills set to true are printed.
                    g1.setFont(game.boldFont);
                    g1.setColor(0xffffff);
                    game.drawText("\u4E3B\u5E05\u7279\u957F", 1, 2, 30, 0, g1);
                    g1.setFont(game.smallFont);
                    g1.drawLine(85, 63, 85, 185);
                    g1.drawLine(2, 125, 174, 125);
                    // skillCount is shown out of 12, the number of skill slots this page checks.
                    game.drawText((new StringBuffer()).append("(\u76EE\u524D\u5DF2\u62E5\u6709: ").append(game.app.league.teams[activeTeam].manager.skillCount()).append("/12)").toString(), 0, 2, 47, 0, g1);
                    g1.setFont(game.boldFont);
                    g1.setColor(0, 255, 0);
                    g1.drawString("\u6027\u683C:", 2, 65, 20);
                    g1.setFont(game.smallFont);
                    // Skill i's text is texts[skillBase + i], so the twelve skill texts must sit
                    // in order after textIndex(14).
                    int skillBase = game.app.league.textIndex(14);
                    if(game.app.league.teams[activeTeam].manager.skills[1])
                        g1.drawString(game.app.league.texts[skillBase + 1], 2, 80, 20);
                    if(game.app.league.teams[activeTeam].manager.skills[3])
                        g1.drawString(game.app.league.texts[skillBase + 3], 2, 95, 20);
                    if(game.app.league.teams[activeTeam].manager.skills[11])
                        g1.drawString(game.app.league.texts[skillBase + 11], 2, 110, 20);
                    g1.setFont(game.boldFont);
                    g1.setColor(255, 128, 0);
                    g1.drawString("\u5FC3\u7406:", 2, 130, 20);
                    g1.setFont(game.smallFont);
                    if(game.app.league.teams[activeTeam].manager.skills[4])
                        g1.drawString(game.app.league.texts[skillBase + 4], 2, 145, 20);
                    if(game.app.league.teams[activeTeam].manager.skills[6])
                        g1.drawString(game.app.league.texts[skillBase + 6], 2, 160, 20);
                    if(game.app.league.teams[activeTeam].manager.skills[7])
                        g1.drawString(game.app.league.texts[skillBase + 7], 2, 175, 20);
                    g1.setFont(game.boldFont);
                    g1.setColor(0xff0000);
                    g1.drawString("\u5929\u8D4B:", 90, 65, 20);
                    g1.setFont(game.smallFont);
                    if(game.app.league.teams[activeTeam].manager.skills[0])
                        g1.drawString(game.app.league.texts[skillBase + 0], 88, 80, 20);
                    if(game.app.league.teams[activeTeam].manager.skills[9])
                        g1.drawString(game.app.league.texts[skillBase + 9], 88, 95, 20);
                    if(game.app.league.teams[activeTeam].manager.skills[10])
                        g1.drawString(game.app.league.texts[skillBase + 10], 88, 110, 20);
                    g1.setFont(game.boldFont);
                    g1.setColor(128, 128, 255);
                    g1.drawString("\u6267\u6559:", 90, 130, 20);
                    g1.setFont(game.smallFont);
                    if(game.app.league.teams[activeTeam].manager.skills[2])
                        g1.drawString(game.app.league.texts[skillBase + 2], 88, 145, 20);
                    if(game.app.league.teams[activeTeam].manager.skills[5])
                        g1.drawString(game.app.league.texts[skillBase + 5], 88, 160, 20);
                    if(game.app.league.teams[activeTeam].manager.skills[8])
                        g1.drawString(game.app.league.texts[skillBase + 8], 88, 175, 20);
                }
            } else
            if(clubInfoView)
            {
                // The club screen shades y 88 to 134 behind the stadium, capacity, attendance and
                // chairman lines, framed by the lines drawn at 87 and 134.
                g1.setFont(game.boldFont);
                clip[0] = clip[3] = 3;
                clip[1] = clip[2] = 175;
                bounds[0] = bounds[1] = 88;
                bounds[2] = bounds[3] = bounds[1] + 46;
                g1.setColor(0x4a496e);
                game.fillQuad(g1, clip, bounds);
                g1.setColor(0xffffff);
                int x = 4 + game.drawText("\u6210\u7ACB\u5E74\u4EFD:", 1, 3, 30, 4, g1);
                g1.setFont(game.smallFont);
                String text = (new StringBuffer()).append("").append(game.app.league.teams[activeTeam].founded).toString();
                x += game.drawText(text, 0, 3, 30, x, g1);
                g1.setFont(game.boldFont);
                x += game.drawText(",\u8054\u8D5B\u6392\u540D:", 1, 3, 30, x, g1);
                g1.setFont(game.smallFont);
                text = game.app.league.teams[activeTeam].positionText();
                game.drawText(text, 0, 3, 30, x, g1);
                g1.setFont(game.boldFont);
                x = 4 + game.drawText("\u6635\u79F0:", 1, 3, 44, 4, g1);
                g1.setFont(game.smallFont);
                text = game.app.league.teams[activeTeam].nickname;
                game.drawText(text, 0, 3, 44, x, g1);
                g1.setFont(game.boldFont);
                x = 4 + game.drawText("\u7403\u8863\u8D5E\u52A9\u8D39:", 1, 3, 58, 4, g1);
                g1.setFont(game.smallFont);
                // Sponsorship uses game.formatMoney while capacity and attendance use
                // league.formatNumber.
                text = (new StringBuffer()).append("\u00A3").append(game.formatMoney(game.app.league.teams[activeTeam].sponsorship)).toString();
                game.drawText(text, 0, 3, 58, x, g1);
                g1.setFont(game.boldFont);
                x = 4 + game.drawText("\u5408\u540C\u5230\u671F:", 1, 3, 72, 4, g1);
                g1.setFont(game.smallFont);
                // Time left on the sponsor deal is sponsorEnd minus currentYear, so a deal ending
                // three years after the current one passes 3 to formatContractTime.
                text = game.formatContractTime(game.app.league.teams[activeTeam].sponsorEnd - game.app.league.currentYear);
                game.drawText(text, 0, 3, 72, x, g1);
                g1.drawLine(3, 87, 175, 87);
                g1.setFont(game.boldFont);
                x = 4 + game.drawText("\u7403\u573A:", 1, 3, 91, 4, g1);
                g1.setFont(game.smallFont);
                text = game.app.league.teams[activeTeam].stadium;
                game.drawText(text, 0, 3, 91, x, g1);
                g1.setFont(game.boldFont);
                x = 4 + game.drawText("\u5BB9\u91CF:", 1, 3, 105, 4, g1);
                g1.setFont(game.smallFont);
                text = game.app.league.formatNumber(game.app.league.teams[activeTeam].capacity);
                x += game.drawText(text, 0, 3, 105, x, g1);
                g1.setFont(game.boldFont);
                x += game.drawText(",\u4E0A\u5EA7:", 1, 3, 105, x, g1);
                g1.setFont(game.smallFont);
                text = game.app.league.formatNumber(game.app.league.teams[activeTeam].averageAttendance());
                game.drawText(text, 0, 3, 105, x, g1);
                g1.setFont(game.boldFont);
                x = 4 + game.drawText("\u4E3B\u5E2D:", 1, 3, 119, 4, g1);
                g1.setFont(game.smallFont);
                text = game.app.league.teams[activeTeam].chairman;
                game.drawText(text, 0, 3, 119, x, g1);
                g1.drawLine(3, 134, 174, 134);
                g1.setFont(game.boldFont);
                x = 4 + game.drawText("\u4E3B\u5E05:", 1, 3, 138, 4, g1);
                g1.setFont(game.smallFont);
                text = game.app.league.teams[activeTeam].manager.name;
                game.drawText(text, 0, 3, 138, x, g1);
                g1.setFont(game.boldFont);
                x = 4 + game.drawText("\u7403\u5458\u6570:", 1, 3, 152, 4, g1);
                g1.setFont(game.smallFont);
                text = (new StringBuffer()).append("").append(game.app.league.teams[activeTeam].playerCount).toString();
                x += game.drawText(text, 0, 3, 152, x, g1);
                g1.setFont(game.boldFont);
                x += game.drawText(",\u5E73\u5747\u5E74\u9F84:", 1, 3, 152, x, g1);
                g1.setFont(game.smallFont);
                text = (new StringBuffer()).append("").append(game.app.league.teams[activeTeam].averageAge()).toString();
                game.drawText(text, 0, 3, 152, x, g1);
                g1.setFont(game.boldFont);
                x = 4 + game.drawText("\u7403\u8FF7\u5076\u50CF:", 1, 3, 166, 4, g1);
                g1.setFont(game.smallFont);
                // fanIdol returns an index into players, fitted into 80 pixels, 5 more than the
                // manager's favourite player gets.
                int idol = game.app.league.teams[activeTeam].fanIdol();
                text = game.fitPlayerName(game.app.league.teams[activeTeam].players[idol].firstName, game.app.league.teams[activeTeam].players[idol].lastName, 80, false, g1);
                game.drawText(text, 0, 3, 166, x, g1);
            } else
            if(financeView)
            {
                // The heading is drawn at headerY + 15 and centerX, which are 31 and 88 once the
                // table view has reset them.
                g1.setFont(game.boldFont);
                g1.setColor(0xffffff);
                game.drawText("\u8D22\u653F\u6536\u652F\u5E10\u76EE", 1, 4, headerY + 15, centerX, g1);
                int x = 7 + game.drawText("\u95E8\u7968\u6536\u5165: ", 1, 3, 45, 7, g1);
                g1.setFont(game.smallFont);
                // Income lines read slots 1, 3, 0 and 2 in that order; expense lines read slots 0
                // to 3 in order.
                int amount = game.app.league.teams[activeTeam].income[1];
                String text = (new StringBuffer()).append("\u00A3").append(game.app.league.formatNumber(amount)).toString();
                game.drawText(text, 0, 3, 45, x, g1);
                g1.setFont(game.boldFont);
                x = 7 + game.drawText("\u6BD4\u8D5B\u5956\u91D1: ", 1, 3, 57, 7, g1);
                g1.setFont(game.smallFont);
                amount = game.app.league.teams[activeTeam].income[3];
                text = (new StringBuffer()).append("\u00A3").append(game.app.league.formatNumber(amount)).toString();
                game.drawText(text, 0, 3, 57, x, g1);
                g1.setFont(game.boldFont);
                x = 7 + game.drawText("\u5356\u51FA\u7403\u5458: ", 1, 3, 69, 7, g1);
                g1.setFont(game.smallFont);
                amount = game.app.league.teams[activeTeam].income[0];
                text = (new StringBuffer()).append("\u00A3").append(game.app.league.formatNumber(amount)).toString();
                game.drawText(text, 0, 3, 69, x, g1);
                g1.setFont(game.boldFont);
                x = 7 + game.drawText("\u6295\u8D44\u8D5E\u52A9: ", 1, 3, 81, 7, g1);
                g1.setFont(game.smallFont);
                amount = game.app.league.teams[activeTeam].income[2];
                text = (new StringBuffer()).append("\u00A3").append(game.app.league.formatNumber(amount)).toString();
                game.drawText(text, 0, 3, 81, x, g1);
                g1.setColor(65280);
                g1.setFont(game.boldFont);
                x = 7 + game.drawText("\u603B\u6536\u5165: ", 1, 3, 93, 7, g1);
                g1.setFont(game.smallFont);
                // Totals come from totalIncome and totalExpenses, not from summing the four lines
                // shown, and are drawn in green and red.
                amount = game.app.league.teams[activeTeam].totalIncome();
                text = (new StringBuffer()).append("\u00A3").append(game.app.league.formatNumber(amount)).toString();
                game.drawText(text, 0, 3, 93, x, g1);
                g1.setColor(0xffffff);
                g1.drawLine(6, 106, 170, 106);
                g1.setFont(game.boldFont);
                x = 7 + game.drawText("\u96C7\u5458\u85AA\u91D1: ", 1, 3, 108, 7, g1);
                g1.setFont(game.smallFont);
                amount = game.app.league.teams[activeTeam].expenses[0];
                text = (new StringBuffer()).append("\u00A3").append(game.app.league.formatNumber(amount)).toString();
                game.drawText(text, 0, 3, 108, x, g1);
                g1.setFont(game.boldFont);
                x = 7 + game.drawText("\u7403\u961F\u7F5A\u91D1: ", 1, 3, 120, 7, g1);
                g1.setFont(game.smallFont);
                amount = game.app.league.teams[activeTeam].expenses[1];
                text = (new StringBuffer()).append("\u00A3").append(game.app.league.formatNumber(amount)).toString();
                game.drawText(text, 0, 3, 120, x, g1);
                g1.setFont(game.boldFont);
                x = 7 + game.drawText("\u4E70\u5165\u7403\u5458: ", 1, 3, 132, 7, g1);
                g1.setFont(game.smallFont);
                amount = game.app.league.teams[activeTeam].expenses[2];
                text = (new StringBuffer()).append("\u00A3").append(game.app.league.formatNumber(amount)).toString();
                game.drawText(text, 0, 3, 132, x, g1);
                g1.setFont(game.boldFont);
                x = 7 + game.drawText("\u6742\u9879\u652F\u51FA: ", 1, 3, 144, 7, g1);
                g1.setFont(game.smallFont);
                amount = game.app.league.teams[activeTeam].expenses[3];
                text = (new StringBuffer()).append("\u00A3").append(game.app.league.formatNumber(amount)).toString();
                game.drawText(text, 0, 3, 144, x, g1);
                g1.setColor(0xff0000);
                g1.setFont(game.boldFont);
                x = 7 + game.drawText("\u603B\u652F\u51FA: ", 1, 3, 156, 7, g1);
                g1.setFont(game.smallFont);
                amount = game.app.league.teams[activeTeam].totalExpenses();
                text = (new StringBuffer()).append("\u00A3").append(game.app.league.formatNumber(amount)).toString();
                game.drawText(text, 0, 3, 156, x, g1);
                g1.setColor(0xffffff);
                g1.drawLine(6, 169, 170, 169);
                g1.setFont(game.boldFont);
                x = 8 + game.drawText("\u94F6\u884C:", 1, 3, 170, 7, g1);
                g1.setFont(game.smallFont);
                // only the player's own bank balance is shown
                if(activeTeam == game.app.league.playerTeam)
                {
                    int balance = game.app.league.teams[activeTeam].balance;
                    if(balance < 0)
                        g1.setColor(0xff0000);
                    else
                        g1.setColor(65280);
                    text = (new StringBuffer()).append("\u00A3").append(game.app.league.formatNumber(balance)).toString();
                } else
                {
                    text = "********";
                }
                x += game.drawText(text, 0, 3, 170, x, g1);
                g1.setFont(game.boldFont);
                g1.setColor(0xffffff);
                x += game.drawText(",\u6BCF\u5468:", 1, 3, 170, x, g1);
                g1.setFont(game.smallFont);
                // Weekly change is red below zero, white at zero and green above, and
                // formatSignedMoney supplies its sign.
                int weekly = game.app.league.teams[activeTeam].weeklyBalance;
                if(weekly < 0)
                    g1.setColor(0xff0000);
                else
                if(weekly == 0)
                    g1.setColor(0xffffff);
                else
                    g1.setColor(65280);
                text = game.formatSignedMoney(weekly);
                g1.setFont(game.smallFont);
                game.drawText(text, 0, 3, 170, x, g1);
            }
            return;
        }
        // While loading is set, paint starts the match setup on a worker thread and shows a
        // one-line message on a black band from y 148 to 167.
        if(loading)
        {
            // The thread runs game.initMatch, then switches this canvas to mode 4 with a pending
            // refresh, clears loading and mainCanvas.busy and requests repaints so the day's
            // fixtures appear.
            game.worker = new Thread() {

                public final void run()
                {
                    LeagueStatsCanvas.this.mode = 4;
                    LeagueStatsCanvas.this.game.initMatch();
                    LeagueStatsCanvas.this.refreshPending = true;
                    LeagueStatsCanvas.this.loading = false;
                    LeagueStatsCanvas.this.game.mainCanvas.busy = false;
                    LeagueStatsCanvas.this.game.mainCanvas.repaint();
                    LeagueStatsCanvas.this.serviceRepaints();
                }

            };
            g1.setFont(game.boldFont);
            g1.setColor(0, 0, 0);
            g1.fillRect(0, 148, 176, 19);
            g1.setColor(255, 255, 255);
            game.drawText("\u521D\u59CB\u5316\u6BD4\u8D5B\u6570\u636E\u2026", 1, 2, 152, 0, g1);
            // matchState -1 is set before the worker starts; the fixtures view sets it to 0 once
            // results for the week exist.
            game.detailCanvas.matchState = -1;
            // busy makes keyPressed return at once, so keys are ignored until the worker clears
            // it.
            game.mainCanvas.busy = true;
            game.worker.start();
            // The field only holds the thread until start; clearing it does not stop the thread,
            // which keeps a reference to itself while it runs.
            game.worker = null;
            return;
        }
        // Modes 0, 1 and 2 show activeTeam's name in its colours; modes 3 and 4 show the league
        // name in the -1 and black defaults.
        int titleColor;
        if(mode != 0 && mode != 1 && mode != 2)
            titleColor = -1;
        else
            titleColor = game.app.league.teams[activeTeam].primaryColor;
        g1.setColor(0, 0, 64);
        g1.fillRect(0, 0, 176, 208);
        // viewedTeam is the team whose match gets the highlight; in modes 3 and 4 activeTeam can
        // be a team or -1, in which case no match matches it.
        int viewedTeam = activeTeam;
        String heading;
        if(mode != 4 && mode != 3)
            heading = game.app.league.teams[activeTeam].name.toUpperCase();
        else
            heading = game.app.league.leagueName;
        int titleBackground;
        if(mode != 0 && mode != 1 && mode != 2)
            titleBackground = 0xff000000;
        else
            titleBackground = game.app.league.teams[activeTeam].secondaryColor;
        game.drawTitleBar(titleColor, titleBackground, heading, g1, 0, 30);
        g1.setFont(game.boldFont);
        g1.setColor(0xffffff);
        // On a refresh the view shows week currentWeek - 1 (0-based), and the caption adds 1 back:
        // currentWeek 5 shows week index 4 captioned as week 5.
        if(refreshPending)
        {
            week = game.app.league.currentWeek;
            week--;
            refreshPending = false;
        }
        int season = game.app.league.season;
        boolean hasFixtures = false;
        String caption;
        // fixtureStatus of -1 for slot 0 marks a week with no fixtures; the caption then has no
        // suffix and no list is drawn.
        if(game.app.league.fixtureStatus(week, 0) == -1)
            caption = (new StringBuffer()).append("\u8D5B\u5B63").append(season).append(", \u5468\u6570 ").append(week + 1).toString();
        else
        if(mode != 3 && mode != 4)
        {
            String prefix = (new StringBuffer()).append("\u8D5B\u5B63").append(season).append(", \u5468\u6570 ").append(week + 1).toString();
            // A week counts as played when it is before currentWeek and slot 0 has a score, and
            // the caption then ends with the results text instead of the fixtures text.
            if(week < game.app.league.currentWeek && game.app.league.fixtureScore(week, 0) != -1)
                caption = (new StringBuffer()).append(prefix).append(" \u8D5B\u679C:").toString();
            else
                caption = (new StringBuffer()).append(prefix).append(" \u8D5B\u7A0B:").toString();
            hasFixtures = true;
        } else
        {
            // Modes 3 and 4 use a shorter fixed prefix; when that day's results exist,
            // detailCanvas.matchState is set to 0.
            String prefix = "\u672C\u65E5";
            if(week < game.app.league.currentWeek && game.app.league.fixtureScore(week, 0) != -1)
            {
                caption = (new StringBuffer()).append(prefix).append("\u7ED3\u679C:").toString();
                game.detailCanvas.matchState = 0;
            } else
            {
                caption = (new StringBuffer()).append(prefix).append("\u8D5B\u7A0B:").toString();
            }
            hasFixtures = true;
        }
        g1.drawString(caption, 4, 37, 20);
        // Fixture rows start at y 54 and step 14 pixels each.
        int rowY = 54;
        g1.setFont(game.smallFont);
        // When a week has no fixtures a text is centred near y 104: one text for weeks 0 to 3 and
        // 48 to 52, another for every other week.
        if(hasFixtures)
        {
            // Slots come in pairs, home at slot and away at slot + 1; the loop ends after slot 18
            // (ten matches) or at the first slot with a negative team, e.g. eight matches stop at
            // slot 16.
            int slot = 0;
            boolean done = false;
            do
            {
                int home = game.app.league.fixtureTeam(week, slot);
                int away = game.app.league.fixtureTeam(week, slot + 1);
                String homeName = game.app.league.teams[home].name;
                bounds[0] = bounds[1] = rowY - 2;
                bounds[2] = bounds[3] = rowY + 14;
                clip[0] = clip[3] = 1;
                clip[1] = clip[2] = 175;
                g1.setColor(0x4a496e);
                game.fillQuad(g1, clip, bounds);
                // The row of the viewed team's match gets a second, 2-pixel shorter highlight quad
                // drawn over the plain row.
                if(home == viewedTeam || away == viewedTeam)
                {
                    bounds[0] = bounds[1] = rowY - 2;
                    bounds[2] = bounds[3] = rowY + 12;
                    g1.setColor(0xdaa559);
                    game.fillQuad(g1, clip, bounds);
                }
                g1.setColor(0xffffff);
                g1.drawString(homeName, 3, rowY, 20);
                // The score box spans x 74 to 103 between the home name at x 3 and the away name
                // at x 104.
                clip[0] = clip[3] = 74;
                clip[1] = clip[2] = 103;
                bounds[0] = bounds[1] = rowY - 2;
                bounds[2] = bounds[3] = rowY + 12;
                g1.setColor(0x41405f);
                game.fillQuad(g1, clip, bounds);
                g1.setColor(0xffffff);
                // Scores are shown only for a played week outside mode 3; mode 3 always shows the
                // v marker, even for earlier weeks.
                if(week < game.app.league.currentWeek && mode != 3 && game.app.league.fixtureScore(week, slot) != -1)
                {
                    byte homeGoals = game.app.league.fixtureScore(week, slot);
                    // Goal counts above 9 start 3 pixels further left (75 or 91 instead of 78 or
                    // 94) so two digits fit beside the dash at 86.
                    if(homeGoals > 9)
                        g1.drawString((new StringBuffer()).append("").append(homeGoals).toString(), 75, rowY, 20);
                    else
                        g1.drawString((new StringBuffer()).append("").append(homeGoals).toString(), 78, rowY, 20);
                    byte awayGoals = game.app.league.fixtureScore(week, slot + 1);
                    if(awayGoals > 9)
                        g1.drawString((new StringBuffer()).append("").append(awayGoals).toString(), 91, rowY, 20);
                    else
                        g1.drawString((new StringBuffer()).append("").append(awayGoals).toString(), 94, rowY, 20);
                    g1.drawString("-", 86, rowY, 20);
                } else
                {
                    g1.drawString("v", 86, rowY, 20);
                }
                g1.drawString(game.app.league.teams[away].name, 104, rowY, 20);
                rowY += 14;
                slot += 2;
                if(slot > 19)
                    done = true;
                else
                if(game.app.league.fixtureTeam(week, slot) < 0)
                    done = true;
            } while(!done);
            g1.setColor(0);
            // The frame starts at y 51 and its height rowY - 51 follows the number of rows drawn:
            // ten matches end at rowY 194, a height of 143.
            g1.drawRect(1, 51, 174, rowY - 51);
        } else
        if(week >= 0 && week <= 3 || week >= 48 && week <= 52)
            game.drawText("\u8D5B\u5B63\u524D", 0, 2, 104 - game.smallFontHeight / 2, 0, g1);
        else
            game.drawText("\u672C\u5468\u65E0\u8D5B\u4E8B", 0, 2, 104 - game.smallFontHeight / 2, 0, g1);
        // Soft-key labels follow mode: mode 3 shows only the middle label, mode 4 the left and
        // middle, other modes the left and right.
        if(mode == 3)
            game.drawSoftKeys("", "\u6BD4\u8D5B", "", g1);
        else
        if(mode == 4)
            game.drawSoftKeys("\u8054\u8D5B\u6392\u540D", "\u4E3B\u83DC\u5355", "", g1);
        else
            game.drawSoftKeys("\u8FD4\u56DE", "", "<-\u5FAA\u73AF->", g1);
    }

    /**
     * Handles key codes -7 and -6 first, then game actions; each branch mostly sets fields and
     * calls repaint, and some switch the display to game or game.detailCanvas.
     */
    public final void keyPressed(int i)
    {
        // All input is dropped while mainCanvas.busy is set, which covers the match setup worker
        // started by the loading view.
        if(game.mainCanvas.busy)
            return;
        // Key -7 toggles halves in the table and standings, opens the skills page in the profile,
        // starts loading in mode 3, and leaves mode 4 for the game screen.
        if(i == -7)
        {
            // Switching halves moves focus to that half's header: -2 for the second half, -1 for
            // the first, matching the values DOWN and UP use.
            if(tableOpen && !subScreenOpen)
            {
                if(!secondHalf)
                {
                    secondHalf = true;
                    cursor = -2;
                } else
                {
                    secondHalf = false;
                    cursor = -1;
                }
                headerFocused = true;
                repaint();
                return;
            }
            // Standings cursor jumps to the first row of the other half: 10 when moving to tab 1,
            // 0 when moving back to tab 0.
            if(rankingOpen && !profileOpen)
            {
                if(tab == 0)
                {
                    cursor = 10;
                    tab++;
                } else
                {
                    cursor = 0;
                    tab--;
                }
                repaint();
                return;
            }
            // Only the main manager screen opens the skills page; on other profile screens the key
            // does nothing.
            if(profileOpen)
            {
                if(!profileDetailOpen && !clubInfoView && !financeView)
                {
                    profileDetailOpen = true;
                    repaint();
                }
                return;
            }
            // In mode 3 this sets loading, and the next paint starts the worker; in mode 4 the
            // canvas returns to its constructor defaults before handing the display back to game.
            if(!loading)
            {
                if(mode == 3 && !loading)
                {
                    loading = true;
                    repaint();
                    return;
                }
                if(mode == 4)
                {
                    refreshPending = true;
                    activeTeam = -1;
                    mode = -1;
                    loading = false;
                    game.app.display.setCurrent(game);
                }
            }
            return;
        }
        // Key -6 steps back one level: from the skills page to the profile, from the profile to
        // where it came from, from the table or standings, or out of the fixtures view.
        if(i == -6)
        {
            if(profileOpen)
            {
                if(profileDetailOpen)
                {
                    profileDetailOpen = false;
                    repaint();
                    return;
                }
                // Whichever of the three profile screens is shown, the profile closes; needsInit
                // makes the next paint reset cursor and tab.
                if(clubInfoView || financeView || !clubInfoView && !financeView)
                {
                    repaint();
                    profileOpen = false;
                    needsInit = true;
                    // skipPaint with repaint and serviceRepaints makes this canvas paint only the
                    // background before the display changes.
                    game.mainCanvas.skipPaint = true;
                    repaint();
                    serviceRepaints();
                    // Modes 0, 1 and 2 return to game, with 1 and 2 set back to 0; mode 3 stays on
                    // this canvas.
                    if(mode == 0)
                    {
                        game.app.display.setCurrent(game);
                        return;
                    }
                    if(mode == 1)
                    {
                        mode = 0;
                        game.app.display.setCurrent(game);
                        return;
                    }
                    if(mode == 2)
                    {
                        mode = 0;
                        game.app.display.setCurrent(game);
                        return;
                    }
                    // Mode 3 is the profile opened by FIRE on a manager row, so clearing
                    // subScreenOpen while tableOpen is still set makes the next paint draw the
                    // manager table again.
                    if(mode == 3)
                    {
                        mode = 0;
                        subScreenOpen = false;
                        repaint();
                    }
                }
                return;
            }
            if(rankingOpen || tableOpen)
            {
                // Leaving the table clears detailCanvas.returnToStats, which FIRE on a player row
                // sets, before giving the display to game.
                if(tableOpen)
                {
                    tableOpen = false;
                    detailOpen = false;
                    game.detailCanvas.returnToStats = false;
                    game.detailCanvas.repaint();
                    game.app.display.setCurrent(game);
                    mode = 0;
                    needsInit = true;
                    return;
                }
                // Closing the standings in mode 4 keeps this canvas and returns to the day's
                // fixtures; in any other mode the display goes back to game.
                if(rankingOpen)
                {
                    rankingOpen = false;
                    if(mode == 4)
                    {
                        mode = 4;
                        repaint();
                        return;
                    }
                    game.app.display.setCurrent(game);
                    mode = 0;
                    needsInit = true;
                    return;
                }
            } else
            {
                // While loading, back is ignored so the worker can finish setting up the match.
                if(loading)
                    return;
                // In mode 4 back opens the standings with a pending week refresh; in mode 3 it
                // does nothing.
                if(mode == 3 || mode == 4)
                {
                    if(mode == 4)
                    {
                        mode = 4;
                        refreshPending = true;
                        rankingOpen = true;
                        detailOpen = false;
                        repaint();
                    }
                    return;
                }
                // Every other mode blanks this canvas once with the skipPaint trick, resets mode
                // to 0 and hands the display back to game.
                game.mainCanvas.skipPaint = true;
                repaint();
                serviceRepaints();
                refreshPending = true;
                mode = 0;
                game.app.display.setCurrent(game);
            }
            return;
        }
        // The profile view takes no game actions; only keys -6 and -7 act on it.
        if(profileOpen)
            return;
        // DOWN, and a FIRE that opens nothing, break out into the shared down-move code below it.
        switch(getGameAction(i))
        {
        // In the table, UP cycles through the half and its header: 0 goes to the header -1, -1 to
        // row 9, 10 to header -2, -2 to row 19, other rows step up; in the standings 0 wraps to 9
        // and 10 to 19.
        case UP:
            if(tableOpen && !subScreenOpen)
            {
                // For the player ranking, an empty first row (no player in rankingData[1][0])
                // blocks cursor moves, so focus stays on the header.
                if(game.rankingType != 1 || game.rankingData[1][0] != -1)
                    if(cursor == -1)
                    {
                        cursor = 9;
                        headerFocused = false;
                    } else
                    if(cursor == -2)
                    {
                        cursor = 19;
                        headerFocused = false;
                    } else
                    if(cursor == 0)
                    {
                        cursor = -1;
                        headerFocused = true;
                    } else
                    if(cursor == 10)
                    {
                        cursor = -2;
                        headerFocused = true;
                    } else
                    {
                        cursor--;
                        headerFocused = false;
                    }
            } else
            if(rankingOpen)
                if(cursor == 0)
                    cursor = 9;
                else
                if(cursor == 10)
                    cursor = 19;
                else
                    cursor--;
            repaint();
            return;

        // LEFT and RIGHT change the tab in the table, but only while the header has focus, and
        // change the week in the fixtures view.
        case LEFT:
            if(tableOpen && !subScreenOpen)
            {
                if(headerFocused)
                    if(tab == 0)
                    {
                        // At the first tab LEFT returns without repainting.
                        tab = 0;
                        return;
                    } else
                    {
                        // A tab change clears dataLoaded so the next paint rebuilds the ranking,
                        // and puts focus back on the current half's header.
                        dataLoaded = false;
                        headerFocused = true;
                        tab--;
                        if(!secondHalf)
                            cursor = -1;
                        else
                            cursor = -2;
                        repaint();
                        return;
                    }
                return;
            }
            // Weeks wrap over 0 to 51: LEFT from 0 gives 51, RIGHT from 51 gives 0; modes 3 and 4
            // and the loading state keep the week fixed.
            if(loading || mode == 3 || mode == 4)
                return;
            if(week != 0)
                week--;
            else
                week = 51;
            repaint();
            return;

        case RIGHT:
            if(tableOpen && !subScreenOpen)
            {
                if(headerFocused)
                {
                    // The last tab is 10 for managers, 8 for teams and 9 for players, so RIGHT
                    // stops at the same tab where paint stops drawing the second arrow.
                    int lastTab = 9;
                    if(game.rankingType == 3)
                        lastTab = 10;
                    else
                    if(game.rankingType == 2)
                        lastTab = 8;
                    if(tab == lastTab)
                    {
                        tab = lastTab;
                    } else
                    {
                        dataLoaded = false;
                        headerFocused = true;
                        tab++;
                        if(!secondHalf)
                            cursor = -1;
                        else
                            cursor = -2;
                        repaint();
                    }
                    return;
                }
                return;
            }
            if(loading || mode == 3 || mode == 4)
                return;
            if(week != 51)
                week++;
            else
                week = 0;
            repaint();
            return;

        case DOWN:
            break;

        // FIRE opens the focused row: player detail for type 1, the team squad for type 2, the
        // manager profile on this canvas for type 3, or the squad of the highlighted standings
        // team.
        case FIRE:
            if(tableOpen)
            {
                if(game.rankingType == 1)
                {
                    // A player row needs cursor 0 or more and a player slot other than -1; header
                    // focus (-1 or -2) opens nothing.
                    if(cursor >= 0 && game.rankingData[1][cursor] != -1)
                    {
                        pickedTeam = game.rankingData[0][cursor];
                        pickedSlot = game.rankingData[1][cursor];
                        // viewMode 5 with returnToStats tells the detail canvas which screen to
                        // show for the chosen team and player slot.
                        game.detailCanvas.viewMode = 5;
                        game.detailCanvas.teamIndex = pickedTeam;
                        game.detailCanvas.playerIndex = pickedSlot;
                        game.detailCanvas.returnToStats = true;
                        game.app.display.setCurrent(game.detailCanvas);
                    }
                    return;
                }
                // Team rows load the squad before showing it; subScreenOpen then keeps this
                // canvas's table branch from drawing and from taking UP, DOWN, LEFT or RIGHT.
                if(game.rankingType == 2)
                {
                    if(cursor >= 0 && game.rankingData[0][cursor] != -1)
                    {
                        pickedTeam = game.rankingData[0][cursor];
                        game.detailCanvas.viewMode = 2;
                        game.detailCanvas.teamIndex = pickedTeam;
                        game.app.league.teams[pickedTeam].loadSquad();
                        game.app.display.setCurrent(game.detailCanvas);
                        subScreenOpen = true;
                    }
                    return;
                }
                // Managers open on this canvas in mode 3 with the main manager screen, not the
                // club or finance screens, for the team of the focused row.
                if(game.rankingType == 3 && cursor >= 0 && game.rankingData[0][cursor] != -1)
                {
                    pickedTeam = game.rankingData[0][cursor];
                    mode = 3;
                    activeTeam = pickedTeam;
                    clubInfoView = false;
                    financeView = false;
                    subScreenOpen = true;
                    profileOpen = true;
                    repaint();
                }
                return;
            }
            // highlightedTeam is set by the last standings paint for the cursor row, so FIRE opens
            // the team that was highlighted on screen.
            if(rankingOpen)
            {
                game.detailCanvas.viewMode = 1;
                game.detailCanvas.teamIndex = highlightedTeam;
                game.app.league.teams[highlightedTeam].loadSquad();
                game.app.display.setCurrent(game.detailCanvas);
                detailOpen = true;
                return;
            }
            break;

        default:
            return;
        }
        // DOWN mirrors UP in the table: -1 goes to 0, -2 to 10, 9 back to -1, 19 back to -2, other
        // rows step down; in the standings 9 wraps to 0 and 19 to 10.
        if(tableOpen && !subScreenOpen)
        {
            if(game.rankingType == 1 && game.rankingData[1][0] == -1)
                return;
            if(cursor == -1)
            {
                cursor = 0;
                headerFocused = false;
            } else
            if(cursor == -2)
            {
                cursor = 10;
                headerFocused = false;
            } else
            if(cursor == 19)
            {
                cursor = -2;
                headerFocused = true;
            } else
            if(cursor == 9)
            {
                cursor = -1;
                headerFocused = true;
            } else
            {
                cursor++;
                headerFocused = false;
            }
        } else
        if(rankingOpen)
            if(cursor == 9)
                cursor = 0;
            else
            if(cursor == 19)
                cursor = 10;
            else
                cursor++;
        repaint();
    }

    /**
     * Only LEFT and RIGHT repeat while held, by re-running keyPressed; on devices without repeat
     * events nothing happens here.
     */
    public final void keyRepeated(int i)
    {
        if(!hasRepeatEvents())
            return;
        if(getGameAction(i) == LEFT || getGameAction(i) == RIGHT)
            keyPressed(i);
    }

    /**
     * Draws the player column headings at y i; flag moves the team and stat columns 5 pixels left,
     * and flag1 replaces the two stat headings with one heading. Returns the y of the first data
     * row, 14 lower.
     */
    public final int drawPlayerHeader(Graphics g, int i, String s, boolean flag, boolean flag1)
    {
        int k = 0;
        if(!flag)
            k = 0;
        else
            k = 5;
        g.drawString("\u7403\u5458", 14, i, 20);
        g.drawString("|", 70 - k, i, 20);
        g.drawString("|", 142 - k, i, 20);
        g.drawString("\u7403\u961F", 73 - k, i, 20);
        if(!flag1)
        {
            g.drawString("\u573A", 144 - k, i, 20);
            g.drawString(s, 158 - k, i, 20);
            g.drawString("|", 156 - k, i, 20);
        } else
        {
            g.drawString("\u72B6\u6001", 144 - k, i, 20);
        }
        i += 14;
        g.setColor(0xffffff);
        return i;
    }

    /**
     * Builds the player ranking when flag is false, then draws the current half of rankingData,
     * where [0][n] is a team and [1][n] a player slot. j and k are the formatPlayerStat indices
     * and the last three flags pass straight to drawPlayerRow; returns the y after the last row
     * drawn.
     */
    public final int drawPlayerRows(boolean flag, int ai[], boolean aflag[], int i, Graphics g, int j, int k, 
            boolean flag1, boolean flag2, boolean flag3)
    {
        dataLoaded = flag;
        if(!dataLoaded)
        {
            // Rankings on column 6 pass 1 as buildRanking's first argument, every other column
            // passes 0.
            if(ai[0] == 6)
                game.buildRanking(1, ai, aflag[0], aflag[1], aflag[2], 0);
            else
                game.buildRanking(0, ai, aflag[0], aflag[1], aflag[2], 0);
            dataLoaded = true;
        }
        // The first half covers entries 0 to 9 and the second 10 to 19; entries whose team is -1
        // are skipped and add no row height.
        for(int i1 = 0; i1 < 20; i1++)
        {
            if(!secondHalf)
            {
                if(i1 < 10)
                {
                    teamId = game.rankingData[0][i1];
                    playerNo = game.rankingData[1][i1];
                    if(teamId != -1)
                        i = drawPlayerRow(g, i, j, k, flag1, flag2, flag3);
                }
                continue;
            }
            if(secondHalf && i1 >= 10)
            {
                teamId = game.rankingData[0][i1];
                playerNo = game.rankingData[1][i1];
                if(teamId != -1)
                    i = drawPlayerRow(g, i, j, k, flag1, flag2, flag3);
            }
        }

        return i;
    }

    /**
     * Draws one player row from the teamId and playerNo fields at y i and returns the next y; a
     * playerNo of -1 draws nothing and returns i unchanged.
     */
    public final int drawPlayerRow(Graphics g, int i, int j, int k, boolean flag, boolean flag1, boolean flag2)
    {
        int l = 0;
        // flag narrows the name to 50 pixels and moves every column 5 pixels left, which the
        // condition tab uses for its three values.
        if(playerNo != -1)
        {
            if(!flag)
                l = 0;
            else
                l = 5;
            if(teamId == game.app.league.playerTeam)
                g.setColor(0xffff00);
            label = game.fitPlayerName(game.app.league.teams[teamId].players[playerNo].firstName, game.app.league.teams[teamId].players[playerNo].lastName, 55 - l, false, g);
            g.drawString(label, 14, i, 20);
            g.drawString("|", 70 - l, i, 20);
            label = game.app.league.teams[teamId].name;
            g.drawString(label, 72 - l, i, 20);
            g.drawString("|", 142 - l, i, 20);
            // Without flag1, stat k is printed first and stat j last; flag2 swaps them, so the
            // order on screen is chosen independently of the ranking column.
            if(!flag1)
            {
                if(!flag2)
                {
                    label = formatPlayerStat(k, teamId, playerNo);
                    g.drawString(label, 144 - l, i, 20);
                    label = formatPlayerStat(j, teamId, playerNo);
                } else
                {
                    label = formatPlayerStat(j, teamId, playerNo);
                    g.drawString(label, 144 - l, i, 20);
                    label = formatPlayerStat(k, teamId, playerNo);
                }
                g.drawString("|", 156 - l, i, 20);
                // A rating of exactly "10.0" is one character wider, so it starts 2 pixels further
                // left, on the divider column.
                if(label.compareTo("10.0") == 0)
                    g.drawString(label, 156 - l, i, 20);
                else
                    g.drawString(label, 158 - l, i, 20);
            } else
            {
                // condition values are shown by their leading digits
                short value = game.app.league.teams[teamId].players[playerNo].condition[3];
                label = (new StringBuffer()).append("").append(value).toString();
                // 1234 gives "12", while 856 gives " 8", so both take two characters in the
                // 12-pixel columns at 139, 151 and 164.
                if(value >= 1000)
                    label = label.substring(0, 2);
                else
                    label = (new StringBuffer()).append(" ").append(label.substring(0, 1)).toString();
                g.drawString(label, 139, i, 20);
                value = game.app.league.teams[teamId].players[playerNo].condition[2];
                label = (new StringBuffer()).append("").append(value).toString();
                if(value >= 1000)
                    label = label.substring(0, 2);
                else
                    label = (new StringBuffer()).append(" ").append(label.substring(0, 1)).toString();
                g.drawString(label, 151, i, 20);
                value = game.app.league.teams[teamId].players[playerNo].condition[1];
                label = (new StringBuffer()).append("").append(value).toString();
                if(value >= 1000)
                    label = label.substring(0, 2);
                else
                    label = (new StringBuffer()).append(" ").append(label.substring(0, 1)).toString();
                g.drawString(label, 164, i, 20);
            }
            i = i + 13 - scrollOffset / 5;
        }
        g.setColor(0xffffff);
        return i;
    }

    /**
     * Maps a stat index to a player's value as text: 0 and 9 go through formatRating
     * (averageRating and condition[0]), 1 to 7, 10 and 11 are plain counts, and any other index,
     * such as 8, returns an empty string.
     */
    public final String formatPlayerStat(int i, int j, int k)
    {
        String s = "";
        if(i == 0)
            s = (new StringBuffer()).append("").append(game.formatRating(game.app.league.teams[j].players[k].averageRating)).toString();
        else
        if(i == 1)
            s = (new StringBuffer()).append("").append(game.app.league.teams[j].players[k].appearances).toString();
        else
        if(i == 2)
            s = (new StringBuffer()).append("").append(game.app.league.teams[j].players[k].starts).toString();
        else
        if(i == 3)
            s = (new StringBuffer()).append("").append(game.app.league.teams[j].players[k].goals).toString();
        else
        if(i == 4)
            s = (new StringBuffer()).append("").append(game.app.league.teams[j].players[k].assists).toString();
        else
        if(i == 5)
            s = (new StringBuffer()).append("").append(game.app.league.teams[j].players[k].tackles).toString();
        else
        if(i == 6)
            s = (new StringBuffer()).append("").append(game.app.league.teams[j].players[k].cleanSheets).toString();
        else
        if(i == 7)
            s = (new StringBuffer()).append("").append(game.app.league.teams[j].players[k].manOfMatch).toString();
        else
        if(i == 9)
            s = (new StringBuffer()).append("").append(game.formatRating(game.app.league.teams[j].players[k].condition[0])).toString();
        else
        if(i == 10)
            s = (new StringBuffer()).append("").append(game.app.league.teams[j].players[k].yellowCards).toString();
        else
        if(i == 11)
            s = (new StringBuffer()).append("").append(game.app.league.teams[j].players[k].redCards).toString();
        return s;
    }

    /**
     * Formats manager stat i for the team in the teamId field, so teamId must be set first; for 5,
     * 6 and 7 flag picks the match count over wins, draws or losses, and unknown indices return
     * "?".
     */
    public final String formatManagerStat(int i, boolean flag)
    {
        if(i == 10)
            return (new StringBuffer()).append("").append(game.app.league.teams[teamId].manager.age).toString();
        if(i == 9)
            return (new StringBuffer()).append("").append(game.app.league.teams[teamId].manager.goalDifference).toString();
        if(i == 8)
            return (new StringBuffer()).append("").append(game.app.league.teams[teamId].manager.awards).toString();
        if(i == 7)
        {
            if(flag)
                return (new StringBuffer()).append("").append(game.app.league.teams[teamId].manager.matches).toString();
            else
                return (new StringBuffer()).append("").append(game.app.league.teams[teamId].manager.losses).toString();
        }
        if(i == 6)
        {
            if(flag)
                return (new StringBuffer()).append("").append(game.app.league.teams[teamId].manager.matches).toString();
            else
                return (new StringBuffer()).append("").append(game.app.league.teams[teamId].manager.draws).toString();
        }
        if(i == 5)
        {
            if(flag)
                return (new StringBuffer()).append("").append(game.app.league.teams[teamId].manager.matches).toString();
            else
                return (new StringBuffer()).append("").append(game.app.league.teams[teamId].manager.wins).toString();
        }
        if(i == 4)
            return (new StringBuffer()).append("").append(game.app.league.teams[teamId].manager.boardSupport).append("%").toString();
        if(i == 3)
            return game.formatSignedMoney(game.app.league.teams[teamId].manager.wealth);
        if(i == 2)
            return game.formatSignedMoney(game.app.league.teams[teamId].manager.transferProfit);
        if(i == 1)
            return (new StringBuffer()).append("\u00A3").append(game.formatMoney(game.app.league.teams[teamId].manager.salary)).toString();
        if(i == 0)
            return (new StringBuffer()).append("").append(game.app.league.teams[teamId].manager.skillCount()).toString();
        else
            return "?";
    }

    /**
     * Draws the current half of the manager ranking at y i for tab j with the team column at x k,
     * setting teamId for each row so formatManagerStat reads that row's manager; returns the y
     * after the last row.
     */
    public final int drawRankRows(Graphics g, int i, int j, int k)
    {
        for(int l = 0; l < 20; l++)
        {
            if(l < 10 && !secondHalf || l > 9 && secondHalf)
            {
                teamId = game.rankingData[0][l];
                if(teamId != -1)
                {
                    if(teamId == game.app.league.playerTeam)
                        g.setColor(0xffff00);
                    // Names get 58 pixels with the column at 73 and 50 pixels otherwise, which
                    // leaves the gap before the divider at k.
                    int nameWidth;
                    if(k == 73)
                        nameWidth = 58;
                    else
                        nameWidth = 50;
                    label = game.fitManagerName(teamId, nameWidth, "", g);
                    g.drawString(label, 14, i, 20);
                    g.drawString("|", k, i, 20);
                    g.drawString("|", k + 70, i, 20);
                    label = game.app.league.teams[teamId].name;
                    g.drawString(label, k + 2, i, 20);
                    // Tab 0 prints the skill count over 12 right-aligned, starting at 153 below 10
                    // and at 147 otherwise; tabs 5, 6 and 7 print two numbers; other tabs print
                    // one value at k + 72.
                    if(j != 5 && j != 6 && j != 7)
                    {
                        if(j == 0)
                        {
                            // parseInt is applied only to tabs 0, 5, 6 and 7, whose formatted
                            // values are bare integers; the other tabs carry a pound sign, sign or
                            // percent sign.
                            int value = Integer.parseInt(formatManagerStat(j, true));
                            if(value < 10)
                                g.drawString((new StringBuffer()).append(formatManagerStat(j, true)).append("/12").toString(), 153, i, 20);
                            else
                                g.drawString((new StringBuffer()).append(formatManagerStat(j, true)).append("/12").toString(), 147, i, 20);
                        } else
                        {
                            g.drawString(formatManagerStat(j, true), k + 72, i, 20);
                        }
                    } else
                    {
                        // The match count is drawn at 138, or 135 when two digits, then a divider
                        // at 156 and the wins, draws or losses at 160 or 158, under the W, D or L
                        // heading.
                        int value = Integer.parseInt(formatManagerStat(j, true));
                        if(value < 10)
                            g.drawString(formatManagerStat(j, true), 138, i, 20);
                        else
                            g.drawString(formatManagerStat(j, true), 135, i, 20);
                        g.drawString("|", 156, i, 20);
                        value = Integer.parseInt(formatManagerStat(j, false));
                        if(value < 10)
                            g.drawString(formatManagerStat(j, false), 160, i, 20);
                        else
                            g.drawString(formatManagerStat(j, false), 158, i, 20);
                    }
                    i = i + 13 - scrollOffset / 5;
                }
            }
            g.setColor(0xffffff);
        }

        return i;
    }

    /**
     * Passes i and j as the ranking and second column (-1 for none) through the shared rankColumns
     * array, with last argument 1 for managers; when flag is true nothing is rebuilt.
     */
    public final void buildManagerRanking(boolean flag, int i, int j, boolean flag1, boolean flag2, boolean flag3)
    {
        if(!flag)
        {
            rankColumns[0] = i;
            rankColumns[1] = j;
            game.buildRanking(0, rankColumns, flag1, flag2, flag3, 1);
        }
    }

    /**
     * Draws manager headings at y i with the team column at x j and the stat heading statLabels[k]
     * at j + 72; returns the first data row's y, 14 lower.
     */
    public final int drawColumnHeader(Graphics g, int i, int j, int k)
    {
        g.drawString("\u4E3B\u5E05", 14, i, 20);
        g.drawString("|", j, i, 20);
        g.drawString("|", j + 70, i, 20);
        g.drawString("\u7403\u961F", j + 3, i, 20);
        g.drawString(statLabels[k], j + 72, i, 20);
        // Only the 62 layout of tabs 5, 6 and 7 gets the extra divider at 156 and result letter at
        // 158, which drawRankRows fills with wins, draws or losses.
        if(j == 62)
        {
            g.drawString(resultLetters[k], j + 96, i, 20);
            g.drawString("|", j + 94, i, 20);
        }
        g.setColor(0xffffff);
        return i + 14 - scrollOffset / 5;
    }

    /**
     * Set while the standings view is open; it is drawn only while detailOpen is false.
     */
    boolean rankingOpen;
    boolean detailOpen;
    final GameMidlet game;
    final int bounds[];
    final int clip[];
    int centerX;
    int headerY;
    /**
     * The 0-based week shown in the fixtures view, kept in 0 to 51 by LEFT and RIGHT and reloaded
     * from currentWeek - 1 when refreshPending is set.
     */
    int week;
    boolean refreshPending;
    /**
     * Team whose fixtures, colours and profile are drawn; the table and standings views overwrite
     * it with the player's team.
     */
    int activeTeam;
    /**
     * Selects the fixtures view's behaviour and soft keys; 3 and 4 show the day's fixtures, and -6
     * handling sets 1 and 2 back to 0.
     */
    int mode;
    boolean loading;
    boolean profileDetailOpen;
    boolean clubInfoView;
    boolean financeView;
    boolean profileOpen;
    boolean tableOpen;
    /**
     * Set while a screen opened from the table is shown (the team squad or a manager profile),
     * which stops the table branch from drawing and moving.
     */
    boolean subScreenOpen;
    /**
     * rankOrder[position] is the team at that league position, rebuilt by every standings paint.
     */
    final int rankOrder[];
    /**
     * Ranking tab in the table view; in the standings view 0 and 1 select the first or second
     * half.
     */
    int tab;
    boolean needsInit;
    public int highlightedTeam;
    /**
     * Table rows 0 to 19, or -1 and -2 for the first and second half headers; standings rows 0 to
     * 19 within the half chosen by tab.
     */
    int cursor;
    int statBuffer[];
    String label;
    String title;
    /**
     * True while the table header has focus, which is when LEFT and RIGHT change the tab.
     */
    boolean headerFocused;
    /**
     * Selects rows 10 to 19 instead of 0 to 9 in the table view.
     */
    boolean secondHalf;
    /**
     * Scratch team index written by the row loops and read by drawPlayerRow and formatManagerStat.
     */
    int teamId;
    int playerNo;
    /**
     * True once the current table tab's ranking is built; tab changes and needsInit clear it.
     */
    boolean dataLoaded;
    public int pickedSlot;
    public int pickedTeam;
    /**
     * Zeroed on each table paint, so its scroll terms have no effect in the shown drawing.
     */
    int scrollOffset;
    String statLabels[];
    String resultLetters[];
    int rankColumns[];
    boolean busy;
    boolean skipPaint;
}
