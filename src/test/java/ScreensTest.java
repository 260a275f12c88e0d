/*
 * Drives the main menu as a player would and checks the text each screen shows, using the press,
 * key, openItem, screen and current helpers inherited from GameTestBase on the shared game and
 * league. Each test opens one or two menu items, reads the screen, moves with the arrow keys or
 * soft keys, and backs out until current() is the menu itself. key(-6) always takes the player one
 * screen back, and key(-7) acts on the highlighted entry or moves to the next page. One test only
 * checks the number, money, rating and date formatters.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** The main menu's screens, each opened and left as a player would. */
public class ScreensTest extends GameTestBase
{
    @Test
    public void menuShowsTeamWeekAndItems()
    {
        String s = screen();
        assertTrue(s, s.contains(league.teams[league.playerTeam].name));
        assertTrue(s, s.contains("\u8D5B\u5B632026, \u5468\u6570 1"));
        assertTrue(s, s.contains("\u7EE7\u7EED"));
        // Fourteen DOWN presses move from item 0 to item 14, the one openItem(14) opens elsewhere,
        // so its label must have scrolled into view.
        for(int i = 0; i < 14; i++)
            press(Canvas.DOWN);
        s = screen();
        assertTrue(s, s.contains("\u5173\u6CE8\u540D\u5355"));
    }

    @Test
    public void formatsOfMoneyRatingsAndDates()
    {
        assertEquals("1,234,567", league.formatNumber(1234567));
        assertEquals("-3,400", league.formatNumber(-3400));
        // Money is shortened by size: 2,500,000 keeps one decimal as 2.5M, 12,000,000 drops a zero
        // decimal, and 850,000 becomes K.
        assertEquals("2.5M", game.formatMoney(2500000));
        assertEquals("12M", game.formatMoney(12000000));
        assertEquals("850K", game.formatMoney(850000));
        assertEquals("+\u00A312,000", game.formatSignedMoney(12000));
        assertEquals("-\u00A33,400", game.formatSignedMoney(-3400));
        // Ratings are held as tenths, so 100 prints as 10.0 and 72 as 7.2.
        assertEquals("10.0", game.formatRating(100));
        assertEquals("7.2", game.formatRating(72));
        // Day numbers count from day 0 as 2026-01-01: day 181 is July 1, so day 192 is July 12,
        // and day 365 rolls over to the first day of 2027.
        assertEquals("2026\u5E747\u670812\u65E5", game.formatDate(192));
        assertEquals("2027\u5E741\u67081\u65E5", game.formatDate(365));
        // Zero contract time gives fixed text instead of a count.
        assertEquals("\u5DF2\u5230\u671F", game.formatContractTime(0));
    }
    @Test
    public void fixturesStepWeeksWithWrapAround()
    {
        openItem(2);
        assertSame(game.mainCanvas, current());
        assertTrue(screen().contains("\u8D5B\u5B63\u524D"));
        // From the opening page, LEFT wraps back to week 51, and the first RIGHT steps forward
        // across that wrap.
        press(Canvas.LEFT);
        assertEquals(51, game.mainCanvas.week);
        press(Canvas.RIGHT);
        for(int i = 0; i < 4; i++)
            press(Canvas.RIGHT);
        String s = screen();
        assertTrue(s, s.contains("\u5468\u6570 5 \u8D5B\u7A0B:"));
        // With a limit of -1, split keeps trailing empty pieces, so the piece count minus one is
        // the number of separators: ten fixtures for twenty clubs.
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
        // The returned text is ignored; the screen is drawn once before the selection is
        // confirmed.
        screen();
        press(Canvas.FIRE);
        assertSame(game.detailCanvas, current());
        Team team = league.teams[game.mainCanvas.highlightedTeam];
        // The right soft key and one DOWN must leave the 11th-placed club highlighted.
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
        // The profile's second page needs two back presses to reach the menu.
        key(-6);
        assertSame(game, current());
        openItem(8);
        assertTrue(screen().contains(team.stadium));
        key(-6);
        openItem(9);
        assertTrue(screen().contains("\u00A3" + league.formatNumber(team.balance)));
        // (playerTeam + 1) % 20 is always a different club in the range 0 to 19, whose balance is
        // hidden.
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
        // Only after both RIGHT and FIRE does the page indicator read 2 of 2.
        press(Canvas.FIRE);
        assertTrue(screen().contains("P 2/2-\u72B6\u6001\u680F"));
        press(Canvas.LEFT);
        press(Canvas.DOWN);
        screen();
        key(-7);
        assertSame(game.detailCanvas, current());
        // Entry columns are player id then club index; indexOfPlayer turns the id into the
        // player's slot in that club's array.
        int entry[] = league.transferList.entry(0);
        Team team = league.teams[entry[1]];
        assertTrue(screen().contains(team.players[team.indexOfPlayer(entry[0])].fullName()));
        key(-6);
        // The transfer list lives on scoutCanvas, so one back from the player page lands there.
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
        // Page 2 starts at row 10 of club 20 if that club has more than ten rows, and otherwise
        // inside club 21, so either first name may show.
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
        // The inbox is read again on the next draw, so a message posted while the screen is open
        // shows without reopening it.
        assertTrue(screen().contains("hello"));
        key(-6);
        assertFalse(game.inboxOpen);
    }
}
