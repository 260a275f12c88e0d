/**
 * Holds one club parsed from a split text row, with its manager, up to 30 players added in order,
 * league record fields and four-bucket income and expense arrays. The other methods only read this
 * state over the first playerCount players. loadSquad stores player indexes sorted by position and
 * then ability, so it must run again after players change.
 */
final class Team
{

    Team(String fields[], Manager teamManager)
    {
        name = fields[1];
        nickname = fields[2];
        stadium = fields[3];
        capacity = Integer.parseInt(fields[4]);
        founded = Integer.parseInt(fields[5]);
        chairman = fields[6];
        // Colours are parsed in base 16, so "FF0000" gives 16711680.
        primaryColor = Integer.parseInt(fields[7], 16);
        secondaryColor = Integer.parseInt(fields[8], 16);
        division = Integer.parseInt(fields[9]);
        balance = Integer.parseInt(fields[10]);
        sponsorship = Integer.parseInt(fields[11]);
        sponsorEnd = Integer.parseInt(fields[12]);
        mediaScore = (short)Integer.parseInt(fields[13]);
        manager = teamManager;
        // The array size caps the squad at 30 players.
        players = new Player[30];
        income = new int[4];
        expenses = new int[4];
        form = new int[5];
        shortlist = new PlayerList(10);
        inbox = new Inbox();
    }

    String positionText()
    {
        // position is zero-based, so the top club shows "1"; appending "" first makes the number
        // text.
        return (new StringBuffer()).append("").append(position + 1).toString();
    }

    int[] fillRecord(int record[])
    {
        record[0] = played;
        record[1] = won;
        record[2] = drawn;
        record[3] = lost;
        // Slot 4 holds goal difference, not goals scored.
        record[4] = goalsFor - goalsAgainst;
        return record;
    }

    /** Points from the last five matches. */
    int recentForm()
    {
        return form[0] + form[1] + form[2] + form[3] + form[4];
    }

    int averageAttendance()
    {
        // With no home games yet this returns 0 instead of dividing by zero.
        if(homeGames == 0)
            return 0;
        else
            return totalAttendance / homeGames;
    }

    int averageAge()
    {
        int totalAge = 0;
        for(int j = 0; j < playerCount; j++)
            totalAge += players[j].age;

        // Integer average; playerCount must be above zero or this divides by zero, as strength
        // does too.
        return totalAge / playerCount;
    }

    int totalIncome()
    {
        return income[0] + income[1] + income[2] + income[3];
    }

    int totalExpenses()
    {
        return expenses[0] + expenses[1] + expenses[2] + expenses[3];
    }

    /** The manager's favourite: the ablest player. */
    int favouritePlayer()
    {
        int best = 0;
        // Only a strictly higher ability replaces the pick, so the first of equally able players
        // wins; an empty squad returns 0.
        for(int j = 1; j < playerCount; j++)
            if(players[j].ability > players[best].ability)
                best = j;

        return best;
    }

    /** The fans' idol: the top scorer, the dearest player while nobody has scored. */
    int fanIdol()
    {
        int best = 0;
        for(int j = 1; j < playerCount; j++)
            if(players[j].goals > players[best].goals || players[j].goals == players[best].goals && players[j].value > players[best].value)
                best = j;

        return best;
    }

    /** Orders squad by position, then by ability. */
    void loadSquad()
    {
        squad = new int[playerCount];
        // Insertion sort: each new index moves every earlier entry it should precede one slot
        // right. With positions 2, 0, 2 and abilities 50, 60, 70, squad ends as 1, 2, 0.
        for(int i = 0; i < playerCount; i++)
        {
            int slot = i;
            for(; slot > 0 && before(i, squad[slot - 1]); slot--)
                squad[slot] = squad[slot - 1];

            squad[slot] = i;
        }

    }

    private boolean before(int first, int second)
    {
        // Equal ability returns false, so tied players keep their index order.
        if(players[first].position != players[second].position)
            return players[first].position < players[second].position;
        else
            return players[first].ability > players[second].ability;
    }

    /** 0 keepers, 1 positions 1-3, 2 positions 4-6, 3 position 7. */
    int countAtPosition(int group)
    {
        int count = 0;
        for(int k = 0; k < playerCount; k++)
        {
            int playerPosition = players[k].position;
            // Positions outside 0 to 7, or a group outside 0 to 3, count nothing.
            if(group == 0 && playerPosition == 0 || group == 1 && playerPosition >= 1 && playerPosition <= 3 || group == 2 && playerPosition >= 4 && playerPosition <= 6 || group == 3 && playerPosition == 7)
                count++;
        }

        return count;
    }

    int indexOfPlayer(int id)
    {
        for(int j = 0; j < playerCount; j++)
            if(players[j].id == id)
                return j;

        return -1;
    }

    int strength()
    {
        int totalAbility = 0;
        for(int j = 0; j < playerCount; j++)
            totalAbility += players[j].ability;

        return totalAbility / playerCount;
    }

    void addPlayer(Player player)
    {
        players[playerCount++] = player;
    }

    String name;
    String nickname;
    String stadium;
    int capacity;
    int founded;
    String chairman;
    int primaryColor;
    int secondaryColor;
    int division;
    int balance;
    int weeklyBalance;
    int income[];
    int expenses[];
    int sponsorship;
    int sponsorEnd;
    short mediaScore;
    int fairPlayPoints;
    int yellowCards;
    int doubleYellows;
    int redCards;
    int played;
    int won;
    int drawn;
    int lost;
    int goalsFor;
    int goalsAgainst;
    int points;
    int position;
    int form[];
    int totalAttendance;
    int homeGames;
    int playerCount;
    Player players[];
    Manager manager;
    int squad[];
    PlayerList shortlist;
    Inbox inbox;
}
