// Stand-in for the Play services base class of com.google.firebase.internal.a.a_2: a message.
// Nothing reads it back, so the message is not kept.
package lib.common.api;

public class MessageBase {

    public MessageBase(String message) {
    }
}
