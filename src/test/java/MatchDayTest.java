/*
 * Tests week advancement and match day through the menu, then the fixture calendar and table
 * ordering directly on League. playFirstWeek reaches match day with four presses of item 0, plays
 * it and waits for the main canvas to stop being busy. result passes both sides of a score to
 * addResult so table tests can set up standings.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** 继续 and match day, and the rules the league table rests on. */
public class MatchDayTest extends GameTestBase
{
    /** Continues to the first match week and plays it with 比赛. */
    void playFirstWeek() throws Exception
    {
        for(int i = 0; i < 4; i++)
            openItem(0);
        assertSame(game.mainCanvas, current());
        key(-7);
        screen();
        // The busy poll gives up after about two seconds, 200 times 10 ms.
        for(int i = 0; i < 200 && game.mainCanvas.busy; i++)
            Thread.sleep(10);
        settle();
    }

    @Test
    public void continueMovesTheWeekPaysWagesAndOpensMatchDay()
    {
        Team team = league.teams[league.playerTeam];
        int balance = team.balance;
        openItem(0);
        assertSame(game, current());
        // One press moves week 1 to week 2 and day 189, booking expense bucket 0 against both
        // balance and weeklyBalance.
        assertEquals(2, league.currentWeek);
        assertEquals(189, league.day);
        assertTrue(team.expenses[0] > 0);
        assertEquals(balance - team.expenses[0], team.balance);
        assertEquals(-team.expenses[0], team.weeklyBalance);
        for(int i = 0; i < 3; i++)
            openItem(0);
        assertEquals(3, game.mainCanvas.mode);
        String s = screen();
        assertTrue(s, s.contains("\u672C\u65E5\u8D5B\u7A0B:") && s.contains("\u6BD4\u8D5B"));
        key(-6);
        assertSame(game.mainCanvas, current());
    }

    @Test
    public void matchDayPlaysTheWeekAndShowsResults() throws Exception
    {
        playFirstWeek();
        assertEquals(4, game.mainCanvas.mode);
        String s = screen();
        assertTrue(s, s.contains("\u672C\u65E5\u7ED3\u679C:"));
        int total = 0;
        boolean different = false;
        for(int slot = 0; slot < 20; slot++)
        {
            // Week index 4 is the first played week; its 20 slot scores must be non-negative and
            // not all equal.
            assertTrue(league.fixtureScore(4, slot) >= 0);
            total += league.fixtureScore(4, slot);
            different |= league.fixtureScore(4, slot) != league.fixtureScore(4, 0);
        }
        assertTrue(different);
        int points = 0;
        for(int t = 0; t < 20; t++)
        {
            assertEquals(1, league.teams[t].played);
            points += league.teams[t].points;
        }
        // Ten matches each give 3 points for a win or 2 for a draw, so all teams together hold 20
        // to 30.
        assertTrue(points >= 20 && points <= 30);
        Team home = league.teams[league.fixtureTeam(4, 0)];
        // Gate income in bucket 1 must equal average attendance times 30 after one home game.
        assertTrue(home.averageAttendance() + " " + home.income[1], home.averageAttendance() > 0 && home.income[1] == home.averageAttendance() * 30);
        key(-6);
        assertTrue(game.mainCanvas.rankingOpen);
        key(-6);
        assertEquals(4, game.mainCanvas.mode);
        key(-7);
        assertSame(game, current());
        openItem(2);
        assertTrue(screen().contains("\u5468\u6570 5 \u8D5B\u679C:"));
        press(javax.microedition.lcdui.Canvas.RIGHT);
        assertTrue(screen().contains("\u5468\u6570 6 \u8D5B\u7A0B:"));
        key(-6);
    }

    @Test
    public void seasonStopsAtWeek52()
    {
        league.currentWeek = 52;
        openItem(0);
        assertEquals(52, league.currentWeek);
        assertSame(game, current());
    }

    @Test
    public void doubleRoundRobinMeetsEachPairHomeAndAway()
    {
        int met[][] = new int[20][20];
        int weeks = 0;
        for(int w = 0; w < 52; w++)
        {
            if(league.fixtureStatus(w, 0) == -1)
            {
                // Weeks with no fixtures must fall before week 4, after week 47, or every seventh
                // week from 10 (10, 17, 24 ... 45).
                assertTrue(w < 4 || w > 47 || (w - 4) % 7 == 6);
                continue;
            }
            weeks++;
            for(int slot = 0; slot < 20; slot += 2)
                met[league.fixtureTeam(w, slot)][league.fixtureTeam(w, slot + 1)]++;
        }
        assertEquals(38, weeks);
        for(int a = 0; a < 20; a++)
            for(int b = 0; b < 20; b++)
                assertEquals(a == b ? 0 : 1, met[a][b]);
    }

    void result(int home, int away, int homeGoals, int awayGoals)
    {
        league.addResult(league.teams[home], homeGoals, awayGoals);
        league.addResult(league.teams[away], awayGoals, homeGoals);
    }

    @Test
    public void tableOrdersByPointsThenGoalDifferenceThenGoals()
    {
        result(0, 1, 2, 0);
        result(2, 3, 3, 1);
        result(4, 5, 1, 1);
        league.sortTable();
        assertEquals(3, league.teams[0].points);
        assertEquals(1, league.teams[4].points);
        assertEquals(0, league.teams[1].points);
        // Teams 2 and 0 both stand at +2, and team 2 ranks higher on its 3 goals scored against 2;
        // position is zero-based.
        assertEquals(0, league.teams[2].position);
        assertEquals(1, league.teams[0].position);
        int record[] = league.teams[1].fillRecord(new int[5]);
        assertArrayEquals(new int[] {1, 0, 0, 1, -2}, record);
        // Team 4 with a drawn point sits above team 6, which has not played, and team 6 at zero
        // difference sits above team 1 at -2.
        assertTrue(league.teams[4].position < league.teams[6].position);
        assertTrue(league.teams[6].position < league.teams[1].position);
    }
}
