// Stand-in for the Play services base class of com.google.firebase.internal.a.a_2: a message.
package lib.common.api;

public class MessageBase {
    protected final String message;

    public MessageBase(String message) {
        this.message = message;
    }
}
