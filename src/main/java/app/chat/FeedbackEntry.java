package app.chat;

/**
 * One message of the feedback chat: type 0 is the user's own, type 1 a reply of the support team.
 * time is the text shown under the message, timestamp the server's time in ms; a reply is
 * seen once it has been read.
 */
public class FeedbackEntry {
    public int type;
    public String content;
    public String time;
    public long timestamp;
    public boolean isSelf;
    public boolean seen;
}
