/*
 * Exercises scouting searches, bids on league players, offers for British club rows and the
 * shortlist, and checks when a bid is refused. Helpers open the scout form, pick a price-ranged
 * row of club 20 and walk to it, and the tests then read inbox sizes, offers, bidder fields and
 * shortlist entries from the shared league. Some tests set the balance, division, week or squad
 * positions first, so that one bid rule refuses the next attempt.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** 球探 search and bids, British/overseas offers, the shortlist, and the bid rules. */
public class TransfersTest extends GameTestBase
{
    Team user()
    {
        return league.teams[league.playerTeam];
    }

    /** Scouts keepers (search form: position right once, then the given age and ability steps) and opens the first result's offer. */
    void scoutKeeper(int ageSteps, int abilitySteps)
    {
        // Item 11 opens the search form. The first RIGHT sets the position that the browse test
        // later finds to be 0, and the closing key(-7) runs the search.
        openItem(11);
        press(Canvas.RIGHT);
        press(Canvas.DOWN);
        press(Canvas.DOWN);
        for(int i = 0; i < ageSteps; i++)
            press(Canvas.RIGHT);
        press(Canvas.DOWN);
        for(int i = 0; i < abilitySteps; i++)
            press(Canvas.RIGHT);
        screen();
        key(-7);
    }

    @Test
    public void scoutSearchBrowseAndBid()
    {
        scoutKeeper(0, 0);
        assertTrue(game.scoutCanvas.browsing);
        // resultCount includes a final row marked -1, so more than 2 means at least two real
        // results, which RIGHT needs to reach index 1.
        assertTrue(league.resultCount > 2);
        String s = screen();
        assertTrue(s, s.contains("\u7B5B\u9009\u7ED3\u679C:") && s.contains("/5\u661F\u7EA7"));
        press(Canvas.RIGHT);
        assertEquals(1, game.scoutCanvas.browseIndex);
        int team = game.scoutCanvas.selectedTeam;
        Player player = league.teams[team].players[game.scoutCanvas.selectedPlayer];
        assertEquals(0, player.position);
        assertTrue(team != league.playerTeam);
        key(-7);
        assertTrue(screen().contains("\u51FA\u4EF7"));
        key(-7);
        // A sent bid posts one message to the selling club, marks the user as the player's bidder
        // and shortlists the player by club and id.
        assertEquals(1, league.teams[team].inbox.size());
        assertEquals(league.playerTeam, player.bidder);
        assertTrue(user().shortlist.contains(team, player.id));
        assertFalse(game.scoutCanvas.browsing);
    }

    @Test
    public void scoutFindsNobodyAndBackReturnsToForm()
    {
        // One age step and six ability steps give a filter that no keeper passes.
        scoutKeeper(1, 6);
        assertTrue(screen().contains("\u7403\u63A2\u5F92\u52B3\u800C\u8FD4\uFF01"));
        key(-6);
        assertFalse(game.scoutCanvas.noResults);
        assertTrue(screen().contains("\u641C\u7D22\u6761\u4EF6:"));
    }

    @Test
    public void scoutBidRulesAffordabilityWeek52AndFullShortlist()
    {
        user().balance = 0;
        scoutKeeper(0, 0);
        key(-7);
        String s = screen();
        // With no money, the offer screen shows a refusal line in place of the bid option, and a
        // second key(-7) sends nothing.
        assertTrue(s, s.contains("\u65E0\u6CD5\u8D2D\u4E70:") && !s.contains("\u51FA\u4EF7"));
        key(-7);
        assertEquals(0, league.teams[game.scoutCanvas.selectedTeam].inbox.size());
        // Four back presses return to the menu so that scoutKeeper can open item 11 again.
        key(-6);
        key(-6);
        key(-6);
        key(-6);
        user().balance = 100000000;
        league.currentWeek = 52;
        scoutKeeper(0, 0);
        int team = game.scoutCanvas.selectedTeam;
        key(-7);
        screen();
        key(-7);
        assertEquals(0, league.teams[team].inbox.size());
        // In week 52 the bid is refused: the selling club gets nothing and the user's own inbox
        // gets the only message.
        assertEquals(1, user().inbox.size());
        key(-6);
        league.currentWeek = 10;
        for(int i = 0; i < 10; i++)
            user().shortlist.add(9000 + i, 21, -1);
        scoutKeeper(0, 0);
        team = game.scoutCanvas.selectedTeam;
        key(-7);
        screen();
        key(-7);
        assertEquals(1, league.teams[team].inbox.size());
        assertEquals(10, user().shortlist.count);
        assertEquals(9000, user().shortlist.entry(0)[0]);
    }

    /** The first row of British club 20 whose price is above (or not above) 3,500,000. */
    int row(boolean dear)
    {
        for(int r = 0; r < 10; r++)
            if(league.foreignPrice(20, r) > 3500000 == dear && league.foreignPrice(20, r) <= 12000000)
                return r;
        throw new AssertionError("no row");
    }

    /** Opens 英伦球员, goes to row r and presses the right soft key twice (接洽, 出价). */
    void bidBritish(int r)
    {
        openItem(12);
        // It takes r + 1 presses, so row 0 needs one: the highlight starts one step above the
        // first row.
        for(int i = 0; i <= r; i++)
            press(Canvas.DOWN);
        assertTrue(screen().contains("\u63A5\u6D3D"));
        key(-7);
        assertTrue(screen().contains("\u51FA\u4EF7"));
        key(-7);
    }

    @Test
    public void britishOfferAcceptedThenWithdrawnNextWeek()
    {
        int r = row(true);
        int id = league.foreignData[20][r][0];
        bidBritish(r);
        assertSame(game, current());
        assertTrue(league.hasOffer(id, league.playerTeam));
        // An accepted offer is due ten days after today, and the user's confirmation message
        // quotes that due date.
        assertEquals(league.day + 10, league.offerDay(id));
        // Once an offer is made, the shortlist holds the id under club 40 instead of club 20.
        assertTrue(user().shortlist.contains(20, id) == false && user().shortlist.contains(40, id));
        assertTrue(user().inbox.text(0).contains(game.formatDate(league.day + 10)));
        openItem(12);
        for(int i = 0; i <= r; i++)
            press(Canvas.DOWN);
        // In the same week, the row offers no withdrawal, and key(-7) does not start a new offer.
        assertFalse(screen().contains("\u64A4\u9500\u51FA\u4EF7"));
        key(-7);
        assertFalse(game.scoutCanvas.offering);
        key(-6);
        key(-6);
        // Once item 0 has run, the same row offers withdrawal, and withdrawing removes the offer
        // and adds a second inbox message.
        openItem(0);
        openItem(12);
        for(int i = 0; i <= r; i++)
            press(Canvas.DOWN);
        assertTrue(screen().contains("\u64A4\u9500\u51FA\u4EF7"));
        key(-7);
        assertFalse(league.hasOffer(id, league.playerTeam));
        assertEquals(2, user().inbox.size());
    }

    @Test
    public void foreignBidRulesDivisionPositionsAndWeek52()
    {
        user().division = 5;
        bidBritish(row(true));
        assertEquals(0, league.offers.size());
        user().division = 1;
        league.currentWeek = 52;
        bidBritish(row(false));
        assertEquals(0, league.offers.size());
        league.currentWeek = 10;
        int r = row(false);
        for(int i = 0; i < user().playerCount; i++)
            user().players[i].position = league.foreignData[20][r][3];
        bidBritish(r);
        assertEquals(0, league.offers.size());
        assertEquals(3, user().inbox.size());
        assertTrue(user().inbox.text(2).contains(user().manager.name));
        // The three attempts use only two distinct rows, since row(false) returns the same row
        // both times, and the shortlist ends with two entries.
        assertEquals(2, user().shortlist.count);
    }

    @Test
    public void shortlistViewsLeaguePlayerAndRemovesForeignOne()
    {
        Player player = league.teams[3].players[2];
        user().shortlist.add(player.id, 3, -1);
        user().shortlist.add(league.foreignData[25][1][0], 45, -1);
        openItem(14);
        press(Canvas.DOWN);
        assertTrue(screen().contains("\u67E5\u770B\u8BE6\u7EC6"));
        key(-7);
        assertSame(game.detailCanvas, current());
        assertTrue(screen().contains(player.fullName()));
        key(-6);
        press(Canvas.DOWN);
        String s = screen();
        assertTrue(s, s.contains("\u79FB\u9664") && s.contains("\u63A5\u6D3D"));
        press(Canvas.DOWN);
        key(-7);
        press(Canvas.UP);
        press(Canvas.FIRE);
        assertEquals(1, user().shortlist.count);
    }

    @Test
    public void searchBoundsAndForeignPagesAcrossClubs()
    {
        // Results must be position 7, worth at most 999,999, with ability from 60 to 70, and never
        // from the user's club; the row after the last result holds -1 in column 0.
        league.search(7, -1, 0, 999999, -1, -1, 60, 70);
        int n = league.resultCount - 1;
        assertTrue(n > 0);
        for(int i = 0; i < n; i++)
        {
            Player player = league.teams[league.searchResults[i][0]].players[league.searchResults[i][1]];
            assertTrue(player.position == 7 && player.value <= 999999 && player.ability >= 60 && player.ability <= 70);
            assertTrue(league.searchResults[i][0] != league.playerTeam);
        }
        assertEquals(-1, league.searchResults[n][0]);
        league.loadPage(1, true);
        // Pages hold ten rows across clubs 20 to 29. If club 20 has 7 rows, page 1 starts in club
        // 21 at row 3 (10 - 7).
        int first = league.listSizes[20] > 10 ? 20 : 21;
        assertEquals(first, league.pageTeams[0]);
        assertEquals(first == 20 ? 10 : 10 - league.listSizes[20], league.pagePlayers[0]);
        int total = 0;
        for(int c = 20; c < 30; c++)
            total += league.listSizes[c];
        // The last page is total / 10. With 95 rows, page 9 fills slots 0 to 4 from club 29 and
        // marks slot 5 with -1.
        league.loadPage(total / 10, true);
        assertEquals(-1, league.pageTeams[total % 10]);
        assertEquals(29, league.pageTeams[total % 10 - 1]);
    }
}
