/*
 * Stand-in for the JPush Android client (cn.jpush.android), written for this project; it covers only what
 * the app uses: the result of an alias operation, handed to JPushMessageReceiver.onAliasOperatorResult.
 */
package cn.jpush.android.api;

public class JPushMessage {

    private final String alias;
    private final int sequence;

    public JPushMessage(String alias, int sequence) {
        this.alias = alias;
        this.sequence = sequence;
    }

    public String getAlias() {
        return alias;
    }

    @Override
    public String toString() {
        return "JPushMessage{alias='" + alias + "', sequence=" + sequence + ", errorCode=0}";
    }
}
