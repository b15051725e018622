// Billing stand-in for the maker's user/pay service (not served): nothing is ever paid here, so
// every pay event answers unpaid.
package stark.common.basic.event.usersys;

import android.content.Context;

public class UserSysEventProxy {
    private static final UserSysEventProxy sInstance = new UserSysEventProxy();

    public interface IPayEventCallback {
        void onPayResult(boolean isPaySuccess);
    }

    public static UserSysEventProxy getInstance() {
        return sInstance;
    }

    public void payEventWithFreeNumOfTimes(Context context, String eventKey, int freeNum, IPayEventCallback callback) {
        callback.onPayResult(false);
    }
}
