import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** The main menu's screens, each opened and left as a player would. */
public class ScreensTest extends GameTestBase
{
    @Test
    public void fixturesStepWeeksWithWrapAround()
    {
        openItem(2);
        assertSame(game.mainCanvas, current());
        assertTrue(screen().contains("\u8D5B\u5B63\u524D"));
        press(Canvas.LEFT);
        assertEquals(51, game.mainCanvas.week);
        press(Canvas.RIGHT);
        for(int i = 0; i < 4; i++)
            press(Canvas.RIGHT);
        String s = screen();
        assertTrue(s, s.contains("\u5468\u6570 5 \u8D5B\u7A0B:"));
        assertEquals(10, s.split("\nv\n", -1).length - 1);
        key(-6);
        assertSame(game, current());
    }

    @Test
    public void leagueTableOpensSquadAndComesBack()
    {
        openItem(3);
        assertTrue(screen().contains(league.leagueName));
        key(-7);
        press(Canvas.DOWN);
        screen();
        press(Canvas.FIRE);
        assertSame(game.detailCanvas, current());
        Team team = league.teams[game.mainCanvas.highlightedPlayer];
        assertEquals(11, team.position);
        String s = screen();
        assertTrue(s, s.contains(team.name.toUpperCase()));
        key(-6);
        assertSame(game.mainCanvas, current());
        assertTrue(screen().contains(team.name));
        key(-6);
        assertSame(game, current());
    }

    @Test
    public void profileClubAndFinancePages()
    {
        Team team = league.teams[league.playerTeam];
        openItem(7);
        assertTrue(screen().contains(team.manager.name));
        key(-7);
        assertTrue(screen().contains("\u4E3B\u5E05\u7279\u957F"));
        key(-6);
        key(-6);
        assertSame(game, current());
        openItem(8);
        assertTrue(screen().contains(team.stadium));
        key(-6);
        openItem(9);
        assertTrue(screen().contains("\u00A3" + league.formatNumber(team.balance)));
        game.mainCanvas.activeTeam = (league.playerTeam + 1) % 20;
        assertTrue(screen().contains("********"));
        key(-6);
        assertSame(game, current());
    }

    @Test
    public void transferListPagesAndOpensPlayerPage()
    {
        openItem(10);
        assertTrue(screen().contains("P 1/2-\u7EFC\u5408\u680F"));
        press(Canvas.RIGHT);
        press(Canvas.FIRE);
        assertTrue(screen().contains("P 2/2-\u72B6\u6001\u680F"));
        press(Canvas.LEFT);
        press(Canvas.DOWN);
        screen();
        key(-7);
        assertSame(game.detailCanvas, current());
        int entry[] = league.transferList.entry(0);
        Team team = league.teams[entry[1]];
        assertTrue(screen().contains(team.players[team.indexOfPlayer(entry[0])].fullName()));
        key(-6);
        assertSame(game.scoutCanvas, current());
        key(-6);
        assertSame(game, current());
    }

    @Test
    public void foreignPlayersPageWithLocationPriceAndStatus()
    {
        openItem(12);
        String s = screen();
        assertTrue(s, s.contains(league.locationName(20)) && s.contains(game.formatMoney(league.foreignPrice(20, 0))));
        press(Canvas.RIGHT);
        assertTrue(screen().contains("P 2/"));
        press(Canvas.FIRE);
        s = screen();
        assertTrue(s, s.contains(league.foreignNations[21][0]) || s.contains(league.foreignNations[20][10]));
        key(-6);
        openItem(13);
        assertTrue(screen().contains(league.foreignNames[0][0]));
        key(-6);
        assertSame(game, current());
    }

    @Test
    public void shortlistAndInboxStartEmpty()
    {
        openItem(14);
        assertTrue(screen().contains("--\u5217\u8868\u7ED3\u675F--"));
        key(-6);
        openItem(1);
        assertTrue(screen().contains("\u6536\u4EF6\u7BB1\u662F\u7A7A\u7684"));
        league.teams[league.playerTeam].inbox.post(0, "hello", "", 0, 0, 0);
        assertTrue(screen().contains("hello"));
        key(-6);
        assertFalse(game.inboxOpen);
    }
}
