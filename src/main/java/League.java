/*
 * Loads all league data from three tab-separated resources at construction, then builds the
 * fixtures and the first table order. Each week the caller runs advanceWeek, which moves the
 * calendar and charges wages, and playWeek, which plays that week's unplayed fixtures. playMatch
 * draws goals from team strength, takes the gate and passes each side to addResult, which updates
 * the table, finances and player statistics and leaves the highest-rated player in matchBest. It
 * also holds scouting results, pages of foreign players and pending transfer offers.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Random;
import java.util.Vector;

/**
 * The league read from the resources texts.txt, league.txt and foreign.txt: teams, fixtures,
 * calendar, transfer list, foreign clubs and offers.
 */
final class League
{

    /**
     * The Random is seeded with the season read from the L line, so a given season plays out the
     * same on every run; sortTable sets positions before any match is played.
     */
    League()
    {
        String lines[] = readLines("/texts.txt");
        textStarts = new int[32];
        Vector textList = new Vector();
        // A line "#n" marks that the texts after it start section n, stored as an index into
        // texts; the marker lines are not texts themselves, and n must be below 32.
        for(int i = 0; i < lines.length; i++)
            if(lines[i].startsWith("#"))
                textStarts[Integer.parseInt(lines[i].substring(1))] = textList.size();
            else
                textList.addElement(lines[i]);

        texts = new String[textList.size()];
        textList.copyInto(texts);
        teams = new Team[20];
        transferList = new PlayerList(40);
        int teamCount = 0;
        lines = readLines("/league.txt");
        // Lines are read by their first field: L holds league settings, T a team whose manager is
        // on the very next line (consumed with ++j), and P a player of the team read last.
        for(int j = 0; j < lines.length; j++)
        {
            String lineFields[] = fields(lines[j]);
            if(lineFields[0].equals("L"))
            {
                leagueName = lineFields[1];
                season = Integer.parseInt(lineFields[2]);
                currentYear = Integer.parseInt(lineFields[3]);
                playerTeam = Integer.parseInt(lineFields[4]);
                currentWeek = Integer.parseInt(lineFields[5]);
                day = Integer.parseInt(lineFields[6]);
            } else
            if(lineFields[0].equals("T"))
                teams[teamCount++] = new Team(lineFields, new Manager(fields(lines[++j])));
            else
            if(lineFields[0].equals("P"))
            {
                Player player = new Player(lineFields);
                teams[teamCount - 1].addPlayer(player);
                // Field 12 equal to "1" puts the player on the transfer list as well.
                if(lineFields[12].equals("1"))
                    transferList.add(player.id, teamCount - 1, -1);
            }
        }

        foreignData = new int[30][][];
        foreignNames = new String[30][];
        foreignNations = new String[30][];
        foreignClubs = new String[30];
        locations = new String[30];
        listSizes = new int[30];
        lines = readLines("/foreign.txt");
        int club = -1;
        for(int k = 0; k < lines.length; k++)
        {
            String lineFields[] = fields(lines[k]);
            if(lineFields[0].equals("C"))
            {
                club++;
                foreignClubs[club] = lineFields[1];
                locations[club] = lineFields[2];
                int size = 0;
                // Counts the lines starting with F straight after a C line to size that club's
                // arrays.
                while(k + size + 1 < lines.length && lines[k + size + 1].startsWith("F"))
                    size++;
                foreignData[club] = new int[size][];
                foreignNames[club] = new String[size];
                foreignNations[club] = new String[size];
            } else
            {
                // Each non-C line is a player of the latest club, stored in file order. Its
                // entries are fields 1, 4, 5 and 6; findForeignPlayer reads entry 0 as an id, and
                // foreignPrice reads entry 1 as age and entry 2 as ability.
                int playerIndex = listSizes[club]++;
                foreignData[club][playerIndex] = new int[] {
                    Integer.parseInt(lineFields[1]), Integer.parseInt(lineFields[4]), Integer.parseInt(lineFields[5]), Integer.parseInt(lineFields[6])
                };
                foreignNames[club][playerIndex] = lineFields[2];
                foreignNations[club][playerIndex] = lineFields[3];
            }
        }

        pageTeams = new int[10];
        pagePlayers = new int[10];
        searchResults = new int[31][5];
        offers = new Vector();
        random = new Random(season);
        makeFixtures();
        sortTable();
    }

    /**
     * Decodes the resource as UTF-8 one char at a time, splitting on newlines and dropping
     * carriage returns. Empty lines become empty strings, a last line without a newline is kept,
     * and an I/O failure becomes a RuntimeException.
     */
    static String[] readLines(String resource)
    {
        Vector lineList = new Vector();
        try
        {
            InputStream stream = League.class.getResourceAsStream(resource);
            InputStreamReader reader = new InputStreamReader(stream, "UTF-8");
            StringBuffer line = new StringBuffer();
            for(int ch = reader.read(); ch != -1; ch = reader.read())
                if(ch == '\n')
                {
                    lineList.addElement(line.toString());
                    line.setLength(0);
                } else
                if(ch != '\r')
                    line.append((char)ch);

            if(line.length() > 0)
                lineList.addElement(line.toString());
            reader.close();
        }
        catch(IOException ioexception)
        {
            throw new RuntimeException(ioexception.toString());
        }
        String result[] = new String[lineList.size()];
        lineList.copyInto(result);
        return result;
    }

    /**
     * Splits on every tab and keeps empty fields, so "a\t\tb" gives "a", "" and "b"; a line
     * without tabs gives a single field.
     */
    static String[] fields(String line)
    {
        Vector values = new Vector();
        int start = 0;
        for(int tab = line.indexOf('\t'); tab != -1; tab = line.indexOf('\t', start))
        {
            values.addElement(line.substring(start, tab));
            start = tab + 1;
        }

        values.addElement(line.substring(start));
        String result[] = new String[values.size()];
        values.copyInto(result);
        return result;
    }

    int textIndex(int section)
    {
        return textStarts[section];
    }

    String tacticName(int tactic)
    {
        return texts[textIndex(0) + tactic];
    }

    String formationName(int formation)
    {
        return texts[textIndex(1) + formation];
    }

    /** 1234567 gives "1,234,567". */
    String formatNumber(int number)
    {
        String digits = String.valueOf(Math.abs(number));
        StringBuffer formatted = new StringBuffer();
        if(number < 0)
            formatted.append('-');
        for(int j = 0; j < digits.length(); j++)
        {
            // A comma goes before each digit that has a multiple of three digits after it: for
            // 1234567, before the digits at positions 1 and 4.
            if(j > 0 && (digits.length() - j) % 3 == 0)
                formatted.append(',');
            formatted.append(digits.charAt(j));
        }

        return formatted.toString();
    }

    /**
     * A double round robin in weeks 4 to 47: one round a week, with weeks 10, 17, 24, 31, 38 and 45
     * free. Team 19 stays put while the others turn round it; the second half swaps home and away.
     */
    void makeFixtures()
    {
        // Both tables are indexed [week][slot], with weeks 0 to 51 and slots 0 to 19. Slot 2m is
        // the home side and 2m+1 the away side of match m, and -1 means no fixture or no score.
        fixtures = new byte[52][20];
        scores = new byte[52][20];
        for(int i = 0; i < 52; i++)
        {
            for(int j = 0; j < 20; j++)
            {
                fixtures[i][j] = -1;
                scores[i][j] = -1;
            }

        }

        int round = 0;
        for(int week = 4; week < 48; week++)
            if((week - 4) % 7 != 6)
            {
                // Circle method: team 19 stays fixed and match m pairs r + m with r - m mod 19, so
                // each pair meets once in every 19 rounds; with r 0, match 1 is 1 against 18.
                int r = round % 19;
                for(int m = 0; m < 10; m++)
                {
                    int home = m != 0 ? (r + m) % 19 : 19;
                    int away = (r + 19 - m) % 19;
                    // Swapping on odd m, and for team 19 on odd rounds, alternates home and away.
                    if(m % 2 == 1 || m == 0 && r % 2 == 1)
                    {
                        int t = home;
                        home = away;
                        away = t;
                    }
                    // Rounds 19 to 37 repeat rounds 0 to 18 with home and away reversed.
                    if(round >= 19)
                    {
                        int t = home;
                        home = away;
                        away = t;
                    }
                    fixtures[week][m * 2] = (byte)home;
                    fixtures[week][m * 2 + 1] = (byte)away;
                }

                round++;
            }

    }

    int fixtureTeam(int week, int slot)
    {
        if(slot > 19)
            return -1;
        else
            return fixtures[week][slot];
    }

    byte fixtureScore(int week, int slot)
    {
        return scores[week][slot];
    }

    /** -1 where the slot holds no fixture, 0 unplayed, 1 played. */
    int fixtureStatus(int week, int slot)
    {
        // A match counts as played once its home score is set, and slots past 19 report no
        // fixture.
        if(slot > 19 || fixtures[week][slot] < 0)
            return -1;
        return scores[week][slot] >= 0 ? 1 : 0;
    }

    /** Moves the calendar on a week and pays each club's weekly wages; false at week 52. */
    boolean advanceWeek()
    {
        // Week 52 is final: no further advance and no more wages.
        if(currentWeek >= 52)
            return false;
        currentWeek++;
        day += 7;
        for(int i = 0; i < 20; i++)
        {
            Team team = teams[i];
            // Weekly wages are a 52nd of the manager's salary plus a thousandth of each player's
            // value: a salary of 1000000 and two players worth 500000 cost 19230 + 1000 = 20230.
            int wages = team.manager.salary / 52;
            for(int j = 0; j < team.playerCount; j++)
            {
                wages += team.players[j].value / 1000;
                // condition[1] rises by 1500 a week, capped at 9999.
                team.players[j].condition[1] = (short)Math.min(9999, team.players[j].condition[1] + 1500);
            }

            team.expenses[0] += wages;
            team.balance -= wages;
            // weeklyBalance restarts at minus the wages; gates, prizes and fines from playWeek add
            // to it.
            team.weeklyBalance = -wages;
        }

        return true;
    }

    /** Plays the matches of the given week not yet played, then orders the table. */
    void playWeek(int week)
    {
        // Only even slots are visited, each being a match's home side, and played matches are
        // skipped.
        for(int slot = 0; slot < 20; slot += 2)
            if(fixtureStatus(week, slot) == 0)
                playMatch(week, slot);

        sortTable();
    }

    void playMatch(int week, int slot)
    {
        Team home = teams[fixtures[week][slot]];
        Team away = teams[fixtures[week][slot + 1]];
        // The strength gap plus 3 favours the home side, and the away side uses -diff.
        int diff = (home.strength() - away.strength()) + 3;
        int homeGoals = goals(diff);
        int awayGoals = goals(-diff);
        scores[week][slot] = (byte)homeGoals;
        scores[week][slot + 1] = (byte)awayGoals;
        // Attendance is 62 to 91 per cent of capacity, plus 10 minus the table position, capped at
        // capacity: position 0 with a draw of 29 gives 101 per cent, which is cut to capacity.
        int attendance = (home.capacity * (62 + random.nextInt(30) + 10 - home.position)) / 100;
        if(attendance > home.capacity)
            attendance = home.capacity;
        home.totalAttendance += attendance;
        home.homeGames++;
        // The gate is 30 per spectator and goes to the home side only.
        int gate = attendance * 30;
        home.income[1] += gate;
        home.balance += gate;
        home.weeklyBalance += gate;
        // Reset before both sides run, so matchBest ends as the best of either lineup and
        // manOfMatch credits that one player.
        matchBest = null;
        bestRating = -1;
        addResult(home, homeGoals, awayGoals);
        addResult(away, awayGoals, homeGoals);
        matchBest.manOfMatch++;
    }

    private int goals(int diff)
    {
        // Six shots, each scoring with a chance clamped to 8 to 50 per cent: diff 9 gives 22 + 6 =
        // 28 per cent, about 1.7 goals, and the away side's -9 gives 16 per cent.
        int chance = Math.max(8, Math.min(50, 22 + (diff * 2) / 3));
        int scored = 0;
        for(int l = 0; l < 6; l++)
            if(random.nextInt(100) < chance)
                scored++;

        return scored;
    }

    /** One team's side of a match: table, form, prize money, manager record and players. */
    void addResult(Team team, int scored, int conceded)
    {
        int pts = scored > conceded ? 3 : scored == conceded ? 1 : 0;
        team.played++;
        team.goalsFor += scored;
        team.goalsAgainst += conceded;
        team.points += pts;
        // form keeps the last five results as points, newest at index 0.
        for(int i = 4; i > 0; i--)
            team.form[i] = team.form[i - 1];

        team.form[0] = pts;
        Manager manager = team.manager;
        manager.matches++;
        manager.goalDifference += scored - conceded;
        if(pts == 3)
        {
            team.won++;
            manager.wins++;
        } else
        if(pts == 1)
        {
            team.drawn++;
            manager.draws++;
        } else
        {
            team.lost++;
            manager.losses++;
        }
        // The prize is 20000 per point, so 60000 for a win and nothing for a loss.
        int prize = pts * 20000;
        team.income[3] += prize;
        team.balance += prize;
        team.weeklyBalance += prize;
        // best keeper, the best ten outfield players, then three substitutes
        int order[] = new int[team.playerCount];
        // Insertion sort of squad slots by ability, highest first; equal abilities keep squad
        // order.
        for(int j = 0; j < team.playerCount; j++)
        {
            int k = j;
            for(; k > 0 && team.players[j].ability > team.players[order[k - 1]].ability; k--)
                order[k] = order[k - 1];

            order[k] = j;
        }

        Player lineup[] = new Player[14];
        // Slot 0 takes the best keeper, and slots 1 to 13 take outfield players by ability, of
        // which 1 to 10 start; a small squad leaves the later slots null.
        int outfield = 1;
        for(int j = 0; j < team.playerCount; j++)
        {
            Player player = team.players[order[j]];
            if(player.position == 0)
            {
                if(lineup[0] == null)
                    lineup[0] = player;
            } else
            if(outfield < 14)
                lineup[outfield++] = player;
        }

        int gained[] = new int[14];
        // Each goal goes to a starter chosen by pick, and three times in four another pick gives
        // an assist unless it lands on the scorer. A goal adds 8 to that player's rating and an
        // assist adds 4.
        for(int j = 0; j < scored; j++)
        {
            int scorer = pick(lineup, 0);
            lineup[scorer].goals++;
            gained[scorer] += 8;
            if(random.nextInt(4) != 0)
            {
                int maker = pick(lineup, 1);
                if(maker != scorer)
                {
                    lineup[maker].assists++;
                    gained[maker] += 4;
                }
            }
        }

        for(int j = 0; j < 14; j++)
        {
            Player player = lineup[j];
            if(player == null)
                continue;
            // Only the player in slot 0 can earn a clean sheet.
            if(j == 0 && conceded == 0)
                player.cleanSheets++;
            // Positions 1 to 3 make 0 to 4 tackles and positions 4 to 6 make 0 to 2.
            if(player.position > 0 && player.position < 7)
                player.tackles += random.nextInt(player.position < 4 ? 5 : 3);
            // Only starters can be booked, each with a 12 per cent chance. Of those, 8 per cent
            // also see red, which costs 5000 and three more fair-play points.
            if(j < 11 && random.nextInt(100) < 12)
            {
                player.yellowCards++;
                team.yellowCards++;
                team.fairPlayPoints++;
                if(random.nextInt(100) < 8)
                {
                    player.redCards++;
                    team.redCards++;
                    team.doubleYellows++;
                    team.fairPlayPoints += 3;
                    team.expenses[1] += 5000;
                    team.balance -= 5000;
                    team.weeklyBalance -= 5000;
                }
            }
            // Ratings start at 55 to 79, gain 4 for a win or lose 4 for a loss, add the goal and
            // assist bonuses, and are capped at 100: a winning two-goal scorer with a draw of 20
            // gets 55 + 20 + 4 + 16 = 95.
            int rating = Math.min(100, 55 + random.nextInt(25) + (pts - 1) * 4 + gained[j]);
            player.addMatch(rating, j < 11);
            // Morale moves by 3 with the result, kept within 0 to 99.
            player.morale = (byte)Math.max(0, Math.min(99, player.morale + (pts - 1) * 3));
            // Strict > means that on equal ratings the earlier player keeps the title, and the
            // home side is processed first.
            if(rating > bestRating)
            {
                bestRating = rating;
                matchBest = player;
            }
        }

    }

    /** A random starter: for goals forwards weigh most, for assists midfielders. */
    private int pick(Player lineup[], int kind)
    {
        int weights[] = new int[11];
        int total = 0;
        for(int i = 1; i < 11; i++)
        {
            if(lineup[i] == null)
                continue;
            int p = lineup[i].position;
            // Only slots 1 to 10 are weighted, so the keeper is never picked. For goals, position
            // 7 weighs 6, positions 4 to 6 weigh 3 and the rest 1; for assists these become 3, 4
            // and 1.
            weights[i] = p == 7 ? 6 - kind * 3 : p >= 4 ? 3 + kind : 1;
            total += weights[i];
        }

        // Subtracts weights until r falls inside one: with weights 1, 3 and 6 and r 5, it passes
        // the first two and picks the third.
        int r = random.nextInt(total);
        int chosen = 1;
        for(; r >= weights[chosen]; chosen++)
            r -= weights[chosen];

        return chosen;
    }

    /** Places by points, then goal difference, then goals scored. */
    void sortTable()
    {
        // Each team's place counts the teams strictly ahead of it plus equal teams earlier in the
        // array, so places run 0 to 19 with no repeats even on exact ties.
        for(int i = 0; i < 20; i++)
        {
            int place = 0;
            for(int j = 0; j < 20; j++)
                if(ahead(teams[j], teams[i]) || j < i && !ahead(teams[i], teams[j]))
                    place++;

            teams[i].position = place;
        }

    }

    /**
     * True only when strictly ahead; teams equal on points, goal difference and goals are not
     * ahead of each other either way.
     */
    static boolean ahead(Team team, Team other)
    {
        if(team.points != other.points)
            return team.points > other.points;
        int goalDifference = team.goalsFor - team.goalsAgainst;
        int otherGoalDifference = other.goalsFor - other.goalsAgainst;
        if(goalDifference != otherGoalDifference)
            return goalDifference > otherGoalDifference;
        else
            return team.goalsFor > other.goalsFor;
    }

    /**
     * Scouts the other clubs' players. Each hit is {team, player, chance (-100..100, lower is
     * likelier), valuation, stars}; a {-1, -1} row ends them.
     */
    void search(int position, int style, int minPrice, int maxPrice, int minAge, int maxAge, int minAbility, int maxAbility)
    {
        resultCount = 0;
        int own = teams[playerTeam].strength();
        for(int t = 0; t < 20; t++)
        {
            if(t == playerTeam)
                continue;
            // Hits stop at 30, so row 30 of the 31 remains for the end marker.
            for(int p = 0; p < teams[t].playerCount && resultCount < 30; p++)
            {
                Player player = teams[t].players[p];
                if(player.position == position && (style == -1 || player.style == style) && inRange(player.value, minPrice, maxPrice) && inRange(player.age, minAge, maxAge) && inRange(player.ability, minAbility, maxAbility))
                {
                    int hit[] = searchResults[resultCount++];
                    hit[0] = t;
                    hit[1] = p;
                    // The chance adds 5 per point of ability above the user's team strength and 3
                    // per table place between the clubs: ability 80 against strength 70, with the
                    // user at position 4 and the club at 1, gives 50 + 9 = 59.
                    hit[2] = Math.max(-100, Math.min(100, (player.ability - own) * 5 + (teams[playerTeam].position - teams[t].position) * 3));
                    // The valuation scales value in hundreds by 100 plus ability above 70 minus
                    // twice the age above 26: value 1000000, ability 75 and age 30 give 10000 * 97
                    // = 970000.
                    hit[3] = (player.value / 100) * (100 + (player.ability - 70) - (player.age - 26) * 2);
                    // Ability 73 gives 33 / 11 + 1 = 4 stars.
                    hit[4] = Math.max(1, Math.min(5, (player.ability - 40) / 11 + 1));
                }
            }

        }

        // The end marker is counted in resultCount.
        searchResults[resultCount][0] = -1;
        searchResults[resultCount][1] = -1;
        resultCount++;
    }

    static boolean inRange(int value, int min, int max)
    {
        // A min of -1 switches the test off whatever max is.
        return min == -1 || value >= min && value <= max;
    }

    /** Fills pageTeams and pagePlayers with page pageIndex of the British (20..29) or overseas (0..19) clubs. */
    void loadPage(int pageIndex, boolean british)
    {
        int firstClub = british ? 20 : 0;
        int firstEntry = pageIndex * 10;
        // Entries past the last player stay -1.
        for(int l = 0; l < 10; l++)
        {
            pageTeams[l] = -1;
            pagePlayers[l] = -1;
        }

        int n = 0;
        // Numbers the chosen clubs' players consecutively across clubs and keeps numbers pageIndex
        // * 10 to pageIndex * 10 + 9.
        for(int c = firstClub; c < firstClub + (british ? 10 : 20); c++)
        {
            for(int p = 0; p < listSizes[c]; p++)
            {
                if(n >= firstEntry && n < firstEntry + 10)
                {
                    pageTeams[n - firstEntry] = c;
                    pagePlayers[n - firstEntry] = p;
                }
                n++;
            }

        }

    }

    String locationName(int club)
    {
        return locations[club];
    }

    /** Asking price from ability and age. */
    int foreignPrice(int club, int playerIndex)
    {
        // 4000 per square of ability above 40, 30 per cent more under age 24 and 40 per cent less
        // over 30, with a minimum of 50000: ability 60 at age 22 gives 400 * 4000 * 1.3 = 2080000.
        int abilityMargin = foreignData[club][playerIndex][2] - 40;
        int price = abilityMargin * abilityMargin * 4000;
        int age = foreignData[club][playerIndex][1];
        if(age < 24)
            price = (price * 13) / 10;
        else
        if(age > 30)
            price = (price * 6) / 10;
        return Math.max(50000, price);
    }

    int findForeignPlayer(int club, int playerId)
    {
        // Linear search by id within one club, returning -1 when the id is absent.
        for(int k = 0; k < listSizes[club]; k++)
            if(foreignData[club][k][0] == playerId)
                return k;

        return -1;
    }

    void placeOffer(int source, int playerId, int bidder, int amount, int decisionDay)
    {
        // Each offer is stored as {source, playerId, bidder, amount, decisionDay}.
        offers.addElement(new int[] {
            source, playerId, bidder, amount, decisionDay
        });
    }

    private int findOffer(int playerId, int bidder)
    {
        for(int k = 0; k < offers.size(); k++)
        {
            int offer[] = (int[])offers.elementAt(k);
            // A bidder of -1 matches any bidder, and the first matching offer wins.
            if(offer[1] == playerId && (bidder == -1 || offer[2] == bidder))
                return k;
        }

        return -1;
    }

    boolean hasOffer(int playerId, int bidder)
    {
        return findOffer(playerId, bidder) != -1;
    }

    /** The decision day of the offer for player playerId, -1 where there is none. */
    int offerDay(int playerId)
    {
        int offerIndex = findOffer(playerId, -1);
        if(offerIndex == -1)
            return -1;
        else
            return ((int[])offers.elementAt(offerIndex))[4];
    }

    void cancelOffer(int playerId, int bidder)
    {
        int offerIndex = findOffer(playerId, bidder);
        // Removes only the first matching offer.
        if(offerIndex != -1)
            offers.removeElementAt(offerIndex);
    }

    Team teams[];
    int playerTeam;
    String leagueName;
    int season;
    int currentYear;
    int currentWeek;
    int day;
    String texts[];
    /**
     * The start in texts of each of the 32 sections.
     */
    final int textStarts[];
    PlayerList transferList;
    int foreignData[][][];
    String foreignNames[][];
    String foreignNations[][];
    String foreignClubs[];
    String locations[];
    int listSizes[];
    int pageTeams[];
    int pagePlayers[];
    int searchResults[][];
    /**
     * Includes the end-marker row.
     */
    int resultCount;
    Vector offers;
    byte fixtures[][];
    byte scores[][];
    Random random;
    /**
     * The highest-rated player of the last match played, credited with man of the match.
     */
    Player matchBest;
    int bestRating;
}
