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

    League()
    {
        String as[] = readLines("/texts.txt");
        textStarts = new int[32];
        Vector vector = new Vector();
        for(int i = 0; i < as.length; i++)
            if(as[i].startsWith("#"))
                textStarts[Integer.parseInt(as[i].substring(1))] = vector.size();
            else
                vector.addElement(as[i]);

        texts = new String[vector.size()];
        vector.copyInto(texts);
        teams = new Team[20];
        transferList = new PlayerList(40);
        int teamCount = 0;
        as = readLines("/league.txt");
        for(int j = 0; j < as.length; j++)
        {
            String as1[] = fields(as[j]);
            if(as1[0].equals("L"))
            {
                leagueName = as1[1];
                season = Integer.parseInt(as1[2]);
                currentYear = Integer.parseInt(as1[3]);
                playerTeam = Integer.parseInt(as1[4]);
                currentWeek = Integer.parseInt(as1[5]);
                day = Integer.parseInt(as1[6]);
            } else
            if(as1[0].equals("T"))
                teams[teamCount++] = new Team(as1, new Manager(fields(as[++j])));
            else
            if(as1[0].equals("P"))
            {
                Player player = new Player(as1);
                teams[teamCount - 1].addPlayer(player);
                if(as1[12].equals("1"))
                    transferList.add(player.id, teamCount - 1, -1);
            }
        }

        foreignData = new int[30][][];
        foreignNames = new String[30][];
        foreignNations = new String[30][];
        foreignClubs = new String[30];
        locations = new String[30];
        listSizes = new int[30];
        as = readLines("/foreign.txt");
        int club = -1;
        for(int k = 0; k < as.length; k++)
        {
            String as2[] = fields(as[k]);
            if(as2[0].equals("C"))
            {
                club++;
                foreignClubs[club] = as2[1];
                locations[club] = as2[2];
                int size = 0;
                while(k + size + 1 < as.length && as[k + size + 1].startsWith("F"))
                    size++;
                foreignData[club] = new int[size][];
                foreignNames[club] = new String[size];
                foreignNations[club] = new String[size];
            } else
            {
                int l = listSizes[club]++;
                foreignData[club][l] = new int[] {
                    Integer.parseInt(as2[1]), Integer.parseInt(as2[4]), Integer.parseInt(as2[5]), Integer.parseInt(as2[6])
                };
                foreignNames[club][l] = as2[2];
                foreignNations[club][l] = as2[3];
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

    static String[] readLines(String s)
    {
        Vector vector = new Vector();
        try
        {
            InputStream inputstream = League.class.getResourceAsStream(s);
            InputStreamReader reader = new InputStreamReader(inputstream, "UTF-8");
            StringBuffer line = new StringBuffer();
            for(int i = reader.read(); i != -1; i = reader.read())
                if(i == '\n')
                {
                    vector.addElement(line.toString());
                    line.setLength(0);
                } else
                if(i != '\r')
                    line.append((char)i);

            if(line.length() > 0)
                vector.addElement(line.toString());
            reader.close();
        }
        catch(IOException ioexception)
        {
            throw new RuntimeException(ioexception.toString());
        }
        String as[] = new String[vector.size()];
        vector.copyInto(as);
        return as;
    }

    static String[] fields(String s)
    {
        Vector vector = new Vector();
        int i = 0;
        for(int j = s.indexOf('\t'); j != -1; j = s.indexOf('\t', i))
        {
            vector.addElement(s.substring(i, j));
            i = j + 1;
        }

        vector.addElement(s.substring(i));
        String as[] = new String[vector.size()];
        vector.copyInto(as);
        return as;
    }

    int textIndex(int i)
    {
        return textStarts[i];
    }

    String tacticName(int i)
    {
        return texts[textIndex(0) + i];
    }

    String formationName(int i)
    {
        return texts[textIndex(1) + i];
    }

    /** 1234567 gives "1,234,567". */
    String formatNumber(int i)
    {
        String s = String.valueOf(Math.abs(i));
        StringBuffer stringbuffer = new StringBuffer();
        if(i < 0)
            stringbuffer.append('-');
        for(int j = 0; j < s.length(); j++)
        {
            if(j > 0 && (s.length() - j) % 3 == 0)
                stringbuffer.append(',');
            stringbuffer.append(s.charAt(j));
        }

        return stringbuffer.toString();
    }

    /**
     * A double round robin in weeks 4 to 47: one round a week, with weeks 10, 17, 24, 31, 38 and 45
     * free. Team 19 stays put while the others turn round it; the second half swaps home and away.
     */
    void makeFixtures()
    {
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
                int r = round % 19;
                for(int m = 0; m < 10; m++)
                {
                    int home = m != 0 ? (r + m) % 19 : 19;
                    int away = (r + 19 - m) % 19;
                    if(m % 2 == 1 || m == 0 && r % 2 == 1)
                    {
                        int t = home;
                        home = away;
                        away = t;
                    }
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

    int fixtureTeam(int i, int j)
    {
        if(j > 19)
            return -1;
        else
            return fixtures[i][j];
    }

    byte fixtureScore(int i, int j)
    {
        return scores[i][j];
    }

    /** -1 where the slot holds no fixture, 0 unplayed, 1 played. */
    int fixtureStatus(int i, int j)
    {
        if(j > 19 || fixtures[i][j] < 0)
            return -1;
        return scores[i][j] >= 0 ? 1 : 0;
    }

    /** Moves the calendar on a week and pays each club's weekly wages; false at week 52. */
    boolean advanceWeek()
    {
        if(currentWeek >= 52)
            return false;
        currentWeek++;
        day += 7;
        for(int i = 0; i < 20; i++)
        {
            Team team = teams[i];
            int wages = team.manager.salary / 52;
            for(int j = 0; j < team.playerCount; j++)
            {
                wages += team.players[j].value / 1000;
                team.players[j].condition[1] = (short)Math.min(9999, team.players[j].condition[1] + 1500);
            }

            team.expenses[0] += wages;
            team.balance -= wages;
            team.weeklyBalance = -wages;
        }

        return true;
    }

    /** Plays the matches of week i not yet played, then orders the table. */
    void playWeek(int i)
    {
        for(int j = 0; j < 20; j += 2)
            if(fixtureStatus(i, j) == 0)
                playMatch(i, j);

        sortTable();
    }

    void playMatch(int i, int j)
    {
        Team home = teams[fixtures[i][j]];
        Team away = teams[fixtures[i][j + 1]];
        int diff = (home.strength() - away.strength()) + 3;
        int homeGoals = goals(diff);
        int awayGoals = goals(-diff);
        scores[i][j] = (byte)homeGoals;
        scores[i][j + 1] = (byte)awayGoals;
        int attendance = (home.capacity * (62 + random.nextInt(30) + 10 - home.position)) / 100;
        if(attendance > home.capacity)
            attendance = home.capacity;
        home.totalAttendance += attendance;
        home.homeGames++;
        int gate = attendance * 30;
        home.income[1] += gate;
        home.balance += gate;
        home.weeklyBalance += gate;
        matchBest = null;
        bestRating = -1;
        addResult(home, homeGoals, awayGoals);
        addResult(away, awayGoals, homeGoals);
        matchBest.manOfMatch++;
    }

    private int goals(int diff)
    {
        int chance = Math.max(8, Math.min(50, 22 + (diff * 2) / 3));
        int k = 0;
        for(int l = 0; l < 6; l++)
            if(random.nextInt(100) < chance)
                k++;

        return k;
    }

    /** One team's side of a match: table, form, prize money, manager record and players. */
    void addResult(Team team, int scored, int conceded)
    {
        int pts = scored > conceded ? 3 : scored == conceded ? 1 : 0;
        team.played++;
        team.goalsFor += scored;
        team.goalsAgainst += conceded;
        team.points += pts;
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
        int prize = pts * 20000;
        team.income[3] += prize;
        team.balance += prize;
        team.weeklyBalance += prize;
        // best keeper, the best ten outfield players, then three substitutes
        int order[] = new int[team.playerCount];
        for(int j = 0; j < team.playerCount; j++)
        {
            int k = j;
            for(; k > 0 && team.players[j].ability > team.players[order[k - 1]].ability; k--)
                order[k] = order[k - 1];

            order[k] = j;
        }

        Player lineup[] = new Player[14];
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
            if(j == 0 && conceded == 0)
                player.cleanSheets++;
            if(player.position > 0 && player.position < 7)
                player.tackles += random.nextInt(player.position < 4 ? 5 : 3);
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
            int rating = Math.min(100, 55 + random.nextInt(25) + (pts - 1) * 4 + gained[j]);
            player.addMatch(rating, j < 11);
            player.morale = (byte)Math.max(0, Math.min(99, player.morale + (pts - 1) * 3));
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
            weights[i] = p == 7 ? 6 - kind * 3 : p >= 4 ? 3 + kind : 1;
            total += weights[i];
        }

        int r = random.nextInt(total);
        int j = 1;
        for(; r >= weights[j]; j++)
            r -= weights[j];

        return j;
    }

    /** Places by points, then goal difference, then goals scored. */
    void sortTable()
    {
        for(int i = 0; i < 20; i++)
        {
            int place = 0;
            for(int j = 0; j < 20; j++)
                if(ahead(teams[j], teams[i]) || j < i && !ahead(teams[i], teams[j]))
                    place++;

            teams[i].position = place;
        }

    }

    static boolean ahead(Team team, Team team1)
    {
        if(team.points != team1.points)
            return team.points > team1.points;
        int i = team.goalsFor - team.goalsAgainst;
        int j = team1.goalsFor - team1.goalsAgainst;
        if(i != j)
            return i > j;
        else
            return team.goalsFor > team1.goalsFor;
    }

    /**
     * Scouts the other clubs' players. Each hit is {team, player, chance (-100..100, lower is
     * likelier), valuation, stars}; a {-1, -1} row ends them.
     */
    void search(int i, int j, int k, int l, int i1, int j1, int k1, int l1)
    {
        resultCount = 0;
        int own = teams[playerTeam].strength();
        for(int t = 0; t < 20; t++)
        {
            if(t == playerTeam)
                continue;
            for(int p = 0; p < teams[t].playerCount && resultCount < 30; p++)
            {
                Player player = teams[t].players[p];
                if(player.position == i && (j == -1 || player.style == j) && inRange(player.value, k, l) && inRange(player.age, i1, j1) && inRange(player.ability, k1, l1))
                {
                    int ai[] = searchResults[resultCount++];
                    ai[0] = t;
                    ai[1] = p;
                    ai[2] = Math.max(-100, Math.min(100, (player.ability - own) * 5 + (teams[playerTeam].position - teams[t].position) * 3));
                    ai[3] = (player.value / 100) * (100 + (player.ability - 70) - (player.age - 26) * 2);
                    ai[4] = Math.max(1, Math.min(5, (player.ability - 40) / 11 + 1));
                }
            }

        }

        searchResults[resultCount][0] = -1;
        searchResults[resultCount][1] = -1;
        resultCount++;
    }

    static boolean inRange(int i, int j, int k)
    {
        return j == -1 || i >= j && i <= k;
    }

    /** Fills pageTeams and pagePlayers with page i of the British (20..29) or overseas (0..19) clubs. */
    void loadPage(int i, boolean flag)
    {
        int j = flag ? 20 : 0;
        int k = i * 10;
        for(int l = 0; l < 10; l++)
        {
            pageTeams[l] = -1;
            pagePlayers[l] = -1;
        }

        int n = 0;
        for(int c = j; c < j + (flag ? 10 : 20); c++)
        {
            for(int p = 0; p < listSizes[c]; p++)
            {
                if(n >= k && n < k + 10)
                {
                    pageTeams[n - k] = c;
                    pagePlayers[n - k] = p;
                }
                n++;
            }

        }

    }

    String locationName(int i)
    {
        return locations[i];
    }

    /** Asking price from ability and age. */
    int foreignPrice(int i, int j)
    {
        int k = foreignData[i][j][2] - 40;
        int price = k * k * 4000;
        int age = foreignData[i][j][1];
        if(age < 24)
            price = (price * 13) / 10;
        else
        if(age > 30)
            price = (price * 6) / 10;
        return Math.max(50000, price);
    }

    int findForeignPlayer(int i, int j)
    {
        for(int k = 0; k < listSizes[i]; k++)
            if(foreignData[i][k][0] == j)
                return k;

        return -1;
    }

    void placeOffer(int i, int j, int k, int l, int i1)
    {
        offers.addElement(new int[] {
            i, j, k, l, i1
        });
    }

    private int findOffer(int i, int j)
    {
        for(int k = 0; k < offers.size(); k++)
        {
            int ai[] = (int[])offers.elementAt(k);
            if(ai[1] == i && (j == -1 || ai[2] == j))
                return k;
        }

        return -1;
    }

    boolean hasOffer(int i, int j)
    {
        return findOffer(i, j) != -1;
    }

    /** The decision day of the offer for player i, -1 where there is none. */
    int offerDay(int i)
    {
        int j = findOffer(i, -1);
        if(j == -1)
            return -1;
        else
            return ((int[])offers.elementAt(j))[4];
    }

    void cancelOffer(int i, int j)
    {
        int k = findOffer(i, j);
        if(k != -1)
            offers.removeElementAt(k);
    }

    Team teams[];
    int playerTeam;
    String leagueName;
    int season;
    int currentYear;
    int currentWeek;
    int day;
    String texts[];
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
    int resultCount;
    Vector offers;
    byte fixtures[][];
    byte scores[][];
    Random random;
    Player matchBest;
    int bestRating;
}
