// Stand-in for the Play services callback type that com.google.firebase.internal.zza implements.
package lib.common.api;

public class Callbacks {

    public interface Listener {
        void zzha(int i);
    }
}
