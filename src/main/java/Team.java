final class Team
{

    Team(String as[], Manager manager1)
    {
        name = as[1];
        nickname = as[2];
        stadium = as[3];
        capacity = Integer.parseInt(as[4]);
        founded = Integer.parseInt(as[5]);
        chairman = as[6];
        primaryColor = Integer.parseInt(as[7], 16);
        secondaryColor = Integer.parseInt(as[8], 16);
        division = Integer.parseInt(as[9]);
        balance = Integer.parseInt(as[10]);
        sponsorship = Integer.parseInt(as[11]);
        sponsorEnd = Integer.parseInt(as[12]);
        mediaScore = (short)Integer.parseInt(as[13]);
        manager = manager1;
        players = new Player[30];
        income = new int[4];
        expenses = new int[4];
        form = new int[5];
        shortlist = new PlayerList(10);
        inbox = new Inbox();
    }

    String positionText()
    {
        return (new StringBuffer()).append("").append(position + 1).toString();
    }

    int[] fillRecord(int ai[])
    {
        ai[0] = played;
        ai[1] = won;
        ai[2] = drawn;
        ai[3] = lost;
        ai[4] = goalsFor - goalsAgainst;
        return ai;
    }

    /** Points from the last five matches. */
    int recentForm()
    {
        return form[0] + form[1] + form[2] + form[3] + form[4];
    }

    int averageAttendance()
    {
        if(homeGames == 0)
            return 0;
        else
            return totalAttendance / homeGames;
    }

    int averageAge()
    {
        int i = 0;
        for(int j = 0; j < playerCount; j++)
            i += players[j].age;

        return i / playerCount;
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
        int i = 0;
        for(int j = 1; j < playerCount; j++)
            if(players[j].ability > players[i].ability)
                i = j;

        return i;
    }

    /** The fans' idol: the top scorer, the dearest player while nobody has scored. */
    int fanIdol()
    {
        int i = 0;
        for(int j = 1; j < playerCount; j++)
            if(players[j].goals > players[i].goals || players[j].goals == players[i].goals && players[j].value > players[i].value)
                i = j;

        return i;
    }

    /** Orders squad by position, then by ability. */
    void loadSquad()
    {
        squad = new int[playerCount];
        for(int i = 0; i < playerCount; i++)
        {
            int j = i;
            for(; j > 0 && before(i, squad[j - 1]); j--)
                squad[j] = squad[j - 1];

            squad[j] = i;
        }

    }

    private boolean before(int i, int j)
    {
        if(players[i].position != players[j].position)
            return players[i].position < players[j].position;
        else
            return players[i].ability > players[j].ability;
    }

    /** 0 keepers, 1 positions 1-3, 2 positions 4-6, 3 position 7. */
    int countAtPosition(int i)
    {
        int j = 0;
        for(int k = 0; k < playerCount; k++)
        {
            int l = players[k].position;
            if(i == 0 && l == 0 || i == 1 && l >= 1 && l <= 3 || i == 2 && l >= 4 && l <= 6 || i == 3 && l == 7)
                j++;
        }

        return j;
    }

    int indexOfPlayer(int i)
    {
        for(int j = 0; j < playerCount; j++)
            if(players[j].id == i)
                return j;

        return -1;
    }

    int strength()
    {
        int i = 0;
        for(int j = 0; j < playerCount; j++)
            i += players[j].ability;

        return i / playerCount;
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
