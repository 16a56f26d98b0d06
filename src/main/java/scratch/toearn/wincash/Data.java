/*
 * Keeps the five values of one redeem request as public strings, points and count included, all
 * set once by the constructor.
 */
package scratch.toearn.wincash;

/**
 * One redeem request, pushed by Red under "Redeem" in the database.
 */
public class Data {

    public String name, number, mail, points, count;

    public Data(String name, String number, String mail, String points, String count) {
        this.name = name;
        this.number = number;
        this.mail = mail;
        this.points = points;
        this.count = count;
    }
}
