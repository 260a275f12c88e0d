/*
 * Draws either a ten-row scrolling squad list or one player's statistics page for team teamIndex,
 * chosen by viewMode, which the opener sets along with teamIndex or playerIndex before showing
 * this canvas. In the list, up and down move cursor, and firstRow keeps the cursor among the ten
 * rows shown. The player page ignores every key but the left soft key. That key resets cursor and
 * top, clears the flag of the screen that opened this canvas, and shows that screen again.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * The squad of team teamIndex (viewMode 1 from the league table, 2 from the team ranking) and the
 * page of its player playerIndex (viewMode 4 from a ScoutCanvas list, 5 from the player ranking).
 * The left soft key goes back to the canvas that opened it.
 */
final class DetailCanvas extends FullCanvas
{

    DetailCanvas(GameMidlet menu)
    {
        game = menu;
    }

    public final void paint(Graphics g)
    {
        // Both views read team teamIndex. The player page uses playerIndex directly as an index
        // into team.players, while the list goes through team.squad.
        Team team = game.app.league.teams[teamIndex];
        g.setColor(0, 0, 64);
        // Every coordinate in this canvas assumes a 176 by 208 screen.
        g.fillRect(0, 0, 176, 208);
        if(viewMode == 1 || viewMode == 2)
        {
            game.drawTitleBar(team.primaryColor, team.secondaryColor, team.name.toUpperCase(), g, 0, 30);
            // These are the x corners for fillQuad, with the left edge at 0 and the right at 176,
            // so each quad is a full-width rectangle whose y values come from the second array.
            int clip[] = {
                0, 176, 176, 0
            };
            g.setColor(70, 190, 224);
            game.fillQuad(g, clip, new int[] {
                32, 32, 45, 45
            });
            g.setColor(0);
            g.setFont(game.smallFont);
            g.drawString("\u59D3\u540D", 2, 32, 20);
            g.drawString("|", 80, 32, 20);
            g.drawString("\u4F4D\u7F6E", 83, 32, 20);
            g.drawString("|", 110, 32, 20);
            g.drawString("\u9F84", 114, 32, 20);
            g.drawString("|", 130, 32, 20);
            g.drawString("\u80FD\u529B", 134, 32, 20);
            // Position names are a block of texts starting at section 31, indexed by
            // player.position.
            int base = game.app.league.textIndex(31);
            // Draws up to ten rows from top and stops early when the squad runs out: with 25
            // players and top 20, only five rows are drawn.
            for(int i = 0; i < 10 && top + i < team.playerCount; i++)
            {
                int y = 45 + i * 13;
                // The cursor row is highlighted, and the other rows alternate two shades by screen
                // row rather than by squad index.
                g.setColor(top + i == cursor ? 0xdaa559 : i % 2 == 0 ? 0x41405f : 0x4a496e);
                game.fillQuad(g, clip, new int[] {
                    y, y, y + 13, y + 13
                });
                // squad maps list order to slots in players.
                Player player = team.players[team.squad[top + i]];
                g.setColor(0xffffff);
                // A width of 76 pixels leaves room before the divider at x 80.
                g.drawString(game.fitPlayerName(player.firstName, player.lastName, 76, false, g), 2, y, 20);
                g.drawString("|", 80, y, 20);
                g.drawString(game.app.league.texts[base + player.position], 83, y, 20);
                g.drawString("|", 110, y, 20);
                g.drawString(String.valueOf(player.age), 114, y, 20);
                g.drawString("|", 130, y, 20);
                g.drawString(String.valueOf(player.ability), 138, y, 20);
            }

            game.drawSoftKeys("\u8FD4\u56DE", "", "", g);
            return;
        }
        Player player = team.players[playerIndex];
        game.drawTitleBar(team.primaryColor, team.secondaryColor, player.fullName(), g, 0, 30);
        g.setColor(0xffffff);
        League league = game.app.league;
        // Morale picks one of twelve texts from section 20: 0 or below gives entry 0, 99 or above
        // gives entry 11, and otherwise the entry is morale / 10 + 1, so morale 45 gives entry 5.
        String lines[] = {
            "\u7403\u4F1A: " + team.name, "\u5E74\u9F84: " + player.age + ", \u4F4D\u7F6E: " + league.texts[league.textIndex(31) + player.position], "\u80FD\u529B: " + player.ability + ", \u8EAB\u4EF7: \u00A3" + league.formatNumber(player.value), "\u56FD\u7C4D: " + player.nationality(), "\u58EB\u6C14: " + league.texts[league.textIndex(20) + (player.morale <= 0 ? 0 : player.morale >= 99 ? 11 : player.morale / 10 + 1)], "\u573A\u6B21: " + player.appearances + " (" + player.starts + "), \u8BC4\u5206: " + game.formatRating(player.averageRating), "\u8FDB\u7403: " + player.goals + ", \u52A9\u653B: " + player.assists + ", \u94F2\u65AD: " + player.tackles, "\u4E0D\u5931\u7403: " + player.cleanSheets + ", \u6700\u4F73: " + player.manOfMatch, "\u9EC4\u724C: " + player.yellowCards + ", \u7EA2\u724C: " + player.redCards
        };
        // The first line is bold and the rest are small, all left-aligned at x 4 and spaced 16
        // pixels apart from y 36.
        for(int i = 0; i < lines.length; i++)
            game.drawText(lines[i], i != 0 ? 0 : 1, 3, 36 + i * 16, 4, g);

        game.drawSoftKeys("\u8FD4\u56DE", "", "", g);
    }

    public final void keyPressed(int keyCode)
    {
        if(keyCode == -6)
        {
            // Resetting the scroll state means the next list opens at the top.
            cursor = 0;
            top = 0;
            if(viewMode == 4)
            {
                fromList = false;
                game.app.display.setCurrent(game.scoutCanvas);
                return;
            }
            // Mode 1 clears detailOpen, mode 2 clears subScreenOpen, and any mode other than 1, 2
            // and 4 clears returnToStats.
            if(viewMode == 1)
                game.mainCanvas.detailOpen = false;
            else
            if(viewMode == 2)
                game.mainCanvas.subScreenOpen = false;
            else
                returnToStats = false;
            game.app.display.setCurrent(game.mainCanvas);
            return;
        }
        // Only the squad list scrolls.
        if(viewMode != 1 && viewMode != 2)
            return;
        int count = game.app.league.teams[teamIndex].playerCount;
        // The cursor stops at the first and last player; there is no wrap, unlike the main menu.
        if(getGameAction(keyCode) == UP && cursor > 0)
            cursor--;
        else
        if(getGameAction(keyCode) == DOWN && cursor < count - 1)
            cursor++;
        // Moving down from row 9 with top 0 gives top 1.
        top = GameMidlet.firstRow(cursor, top);
        repaint();
    }

    /**
     * The bottom band whose text the callers centre on y 189: light when focused, dark otherwise,
     * with a left arrow when left is 1 and a right arrow when right is 1, in the w-wide ends.
     */
    void drawArrow(int left, int right, int w, int h, Graphics g, boolean focused)
    {
        g.setColor(focused ? 0xdaa559 : 0x41405f);
        // The band spans x from w to 176 - w and is h high, centred on y 189; with w 20 and h 16
        // it covers x 20 to 156 and y 181 to 197.
        g.fillRect(w, 189 - h / 2, 176 - 2 * w, h);
        g.setColor(0xffffff);
        // This arrow points left, with its tip at x 2 and its base at x w - 2.
        if(left == 1)
            g.fillTriangle(2, 189, w - 2, 189 - h / 2, w - 2, 189 + h / 2);
        // This mirrors the left arrow: the tip is at x 174 and the base at 178 - w, which is 176
        // minus the left base.
        if(right == 1)
            g.fillTriangle(174, 189, 178 - w, 189 - h / 2, 178 - w, 189 + h / 2);
    }

    final GameMidlet game;
    /**
     * keyPressed chooses the screen to return to from this value.
     */
    int viewMode;
    int teamIndex;
    int playerIndex;
    boolean returnToStats;
    boolean fromList;
    int matchState;
    /**
     * The squad-list index of the highlighted player, from 0 to playerCount - 1.
     */
    int cursor;
    /**
     * The squad-list index drawn in the first row.
     */
    int top;
}
