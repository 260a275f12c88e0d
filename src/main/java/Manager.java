final class Manager
{

    Manager(String as[])
    {
        name = as[1];
        age = (short)Integer.parseInt(as[2]);
        salary = Integer.parseInt(as[3]);
        tactic = Integer.parseInt(as[4]);
        formation = Integer.parseInt(as[5]);
        mediaSupport = Integer.parseInt(as[6]);
        fanSupport = Integer.parseInt(as[7]);
        boardSupport = Integer.parseInt(as[8]);
        squadSupport = Integer.parseInt(as[9]);
        wealth = Integer.parseInt(as[10]);
        transferProfit = Integer.parseInt(as[11]);
        awards = Integer.parseInt(as[12]);
        matches = (short)Integer.parseInt(as[13]);
        wins = (short)Integer.parseInt(as[14]);
        draws = (short)Integer.parseInt(as[15]);
        losses = (short)Integer.parseInt(as[16]);
        goalDifference = (short)Integer.parseInt(as[17]);
        skills = new boolean[12];
        for(int i = 0; i < 12; i++)
            skills[i] = as[18].charAt(i) == '1';
    }

    int skillCount()
    {
        int i = 0;
        for(int j = 0; j < 12; j++)
            if(skills[j])
                i++;

        return i;
    }

    String name;
    short age;
    int salary;
    int tactic;
    int formation;
    int mediaSupport;
    int fanSupport;
    int boardSupport;
    int squadSupport;
    int wealth;
    int transferProfit;
    int awards;
    short matches;
    short wins;
    short draws;
    short losses;
    short goalDifference;
    boolean skills[];
}
