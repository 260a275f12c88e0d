/*
 * Tests the three ranking menu items through the UI, then buildRanking directly. Each UI test
 * opens an item, steps to the last header tab with lastTab, opens the first row and backs out with
 * the soft keys. buildRanking writes game.rankingData: row 0 holds team indexes, row 1 player
 * indexes, and -1 ends the list.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** 球员排行, 球队排行 and 主帅排行, and the ordering rules of buildRanking. */
public class RankingsTest extends GameTestBase
{
    /** Steps right through the tabs from the header and returns the last tab reached. */
    int lastTab()
    {
        // Twelve steps exceed every tab count expected below (at most 10), so the final tab is the
        // highest one reachable.
        for(int i = 0; i < 12; i++)
        {
            screen();
            press(Canvas.RIGHT);
        }
        return game.mainCanvas.tab;
    }

    @Test
    public void playerTableIsEmptyBeforeMatchesThenOpensPlayerPage()
    {
        openItem(4);
        screen();
        // Before any match no player is listed, so row 1 starts at -1 and DOWN leaves the cursor
        // at -1.
        assertEquals(-1, game.rankingData[1][0]);
        press(Canvas.DOWN);
        assertEquals(-1, game.mainCanvas.cursor);
        assertEquals(9, lastTab());
        key(-6);
        // Playing week 4 directly must give every one of the ten tabs at least one listed player.
        league.playWeek(4);
        openItem(4);
        for(int tab = 0; tab < 10; tab++)
        {
            screen();
            assertTrue("tab " + tab, game.rankingData[1][0] != -1);
            press(Canvas.RIGHT);
        }
        press(Canvas.DOWN);
        press(Canvas.FIRE);
        assertSame(game.detailCanvas, current());
        // The player page is expected in detail view mode 5, while the squad page below uses mode
        // 2.
        assertEquals(5, game.detailCanvas.viewMode);
        Player player = league.teams[game.rankingData[0][0]].players[game.rankingData[1][0]];
        assertTrue(screen().contains(player.fullName()));
        key(-6);
        assertSame(game.mainCanvas, current());
        assertTrue(screen().contains("\u7403\u5458 \u6392\u884C"));
    }

    @Test
    public void teamTableOpensSquadAndReturns()
    {
        openItem(5);
        assertEquals(8, lastTab());
        press(Canvas.DOWN);
        press(Canvas.FIRE);
        assertSame(game.detailCanvas, current());
        assertEquals(2, game.detailCanvas.viewMode);
        assertTrue(screen().contains(league.teams[game.rankingData[0][game.mainCanvas.cursor]].name));
        key(-6);
        assertFalse(game.mainCanvas.subScreenOpen);
        assertTrue(screen().contains("\u7403\u961F \u6392\u884C"));
    }

    @Test
    public void managerTableOpensProfileAndReturns()
    {
        openItem(6);
        assertEquals(10, lastTab());
        press(Canvas.DOWN);
        press(Canvas.FIRE);
        Team team = league.teams[game.rankingData[0][0]];
        assertTrue(game.mainCanvas.profileOpen);
        assertTrue(screen().contains(team.manager.name));
        // The right soft key leads from the profile to a second page with its own heading; two
        // left soft keys then return to the table.
        key(-7);
        assertTrue(screen().contains("\u4E3B\u5E05\u7279\u957F"));
        key(-6);
        key(-6);
        assertSame(game.mainCanvas, current());
        assertTrue(screen().contains("\u4E3B\u5E05 \u6392\u884C"));
    }

    @Test
    public void rankingOrderDirectionTieBreakAndFilters()
    {
        Player a = league.teams[0].players[0], b = league.teams[1].players[5], c = league.teams[2].players[8];
        a.appearances = 3;
        a.goals = 2;
        b.appearances = 1;
        b.goals = 2;
        c.appearances = 2;
        c.goals = 5;
        int columns[] = {3, 1, 2};
        game.buildRanking(0, columns, false, false, false, 0);
        // Column 3 holds goals, so c with 5 leads, then a and b, tied on 2; setting the fourth
        // argument swaps a and b, and setting the third puts c last.
        assertArrayEquals(new int[] {2, 0, 1, -1}, java.util.Arrays.copyOf(game.rankingData[0], 4));
        game.buildRanking(0, columns, false, true, false, 0);
        assertArrayEquals(new int[] {2, 1, 0, -1}, java.util.Arrays.copyOf(game.rankingData[0], 4));
        game.buildRanking(0, columns, true, false, false, 0);
        assertArrayEquals(new int[] {0, 1, 2, -1}, java.util.Arrays.copyOf(game.rankingData[0], 4));
        assertEquals(0, a.position);
        game.buildRanking(1, new int[] {6, 1, 2}, true, false, false, 0);
        // Kind 1 with these columns is expected to list one entry only, team 0 with player 0.
        assertArrayEquals(new int[] {0, -1}, java.util.Arrays.copyOf(game.rankingData[0], 2));
        assertArrayEquals(new int[] {0, -1}, java.util.Arrays.copyOf(game.rankingData[1], 2));
        league.teams[3].fairPlayPoints = 4;
        // With fair play points 4 on team 3 and last argument 2, team 3 must come last of 20 and
        // team 0 first.
        game.buildRanking(0, new int[] {11, 6}, true, true, false, 2);
        assertEquals(3, game.rankingData[0][19]);
        assertEquals(0, game.rankingData[0][0]);
    }
}
