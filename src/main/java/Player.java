final class Player
{

    Player(String as[])
    {
        id = Integer.parseInt(as[1]);
        firstName = as[2];
        lastName = as[3];
        age = Integer.parseInt(as[4]);
        position = Integer.parseInt(as[5]);
        secondPosition = Integer.parseInt(as[6]);
        style = Integer.parseInt(as[7]);
        ability = Integer.parseInt(as[8]);
        value = Integer.parseInt(as[9]);
        morale = (byte)Integer.parseInt(as[10]);
        nation = as[11];
        condition = new short[4];
        condition[0] = 100;
        for(int i = 1; i < 4; i++)
            condition[i] = (short)(9000 + (id * 37 * i) % 1000);
        bidder = -1;
    }

    String fullName()
    {
        return (new StringBuffer()).append(firstName).append(" ").append(lastName).toString();
    }

    int styleVariant()
    {
        return position;
    }

    String nationality()
    {
        return nation;
    }

    int statType()
    {
        if(position == 0)
            return 0;
        if(position < 4)
            return 2;
        if(position < 7)
            return 3;
        return 1;
    }

    void receiveOffer(int i, int j, int k, int l)
    {
        offerDay = i;
        offerAmount = j;
        bidder = k;
        offerContext = l;
    }

    void setFlag(int i, boolean flag)
    {
        if(flag)
            flags |= 1 << i;
        else
            flags &= ~(1 << i);
    }

    void setBidder(int i)
    {
        bidder = i;
    }

    /** Adds one match: a rating (x10) and whether he started. */
    void addMatch(int rating, boolean started)
    {
        appearances++;
        if(started)
            starts++;
        ratingTotal += rating;
        averageRating = ratingTotal / appearances;
        condition[0] = (short)rating;
        condition[1] = (short)Math.max(3000, condition[1] - 400 - rating * 5);
        condition[2] = (short)Math.min(9999, condition[2] + 300);
        condition[3] = (short)(rating * 100);
    }

    int id;
    String firstName;
    String lastName;
    int age;
    int position;
    int secondPosition;
    int style;
    int ability;
    int value;
    byte morale;
    String nation;
    int averageRating;
    int ratingTotal;
    int appearances;
    int starts;
    int goals;
    int assists;
    int tackles;
    int cleanSheets;
    int manOfMatch;
    int yellowCards;
    int redCards;
    short condition[];
    int flags;
    int bidder;
    int offerDay;
    int offerAmount;
    int offerContext;
}
