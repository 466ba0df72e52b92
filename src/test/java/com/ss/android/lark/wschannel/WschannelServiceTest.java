/*
 * Robolectric test of the websocket channel service on SDK 35. It starts the service, then sends
 * network changes straight to every ConnectivityManager callback the service registered, and idles
 * the main looper after each step so the service's posted work runs. It then checks the network
 * level reported by the service and the last values its level and connection-state listeners
 * received.
 */
package com.ss.android.lark.wschannel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.ss.android.lark.wschannel.service.IWschannelService;
import com.ss.android.lark.wschannel.service.NetworkLevelListener;
import com.ss.android.lark.wschannel.service.WSConnState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WschannelServiceTest {

    @Test
    public void channelStateFollowsTheDefaultNetwork() {
        IWschannelService service = new WschannelModule().getWschannelService();
        final List<WSConnState.ConnState> states = new ArrayList<>();
        final List<NetworkLevelListener.NetworkLevel> levels = new ArrayList<>();
        // Listeners record every state and level the service reports, so the test can read the
        // latest one afterwards.
        service.addConnStateListener(states::add);
        service.addNetworkLevelListener(levels::add);

        service.start(RuntimeEnvironment.getApplication());
        // Runs the work that start posted to the main looper before the first level is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Before any network capabilities arrive, the level is EVALUATING.
        assertEquals(NetworkLevelListener.NetworkLevel.EVALUATING, service.getNetworkLevel());

        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A network that has internet and is validated; the service must rate it EXCELLENT.
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // Every callback the service registered with the shadowed ConnectivityManager gets the
        // change, for the current active network.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(cm.getActiveNetwork(), validated);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NetworkLevelListener.NetworkLevel.EXCELLENT, service.getNetworkLevel());
        // Only the most recent state is checked, so earlier intermediate states do not matter.
        assertEquals(WSConnState.ConnState.Connected, states.get(states.size() - 1));

        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            // Losing the network must send NET_UNAVAILABLE to the level listener and Disconnected
            // to the state listener.
            callback.onLost(cm.getActiveNetwork());
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NetworkLevelListener.NetworkLevel.NET_UNAVAILABLE, levels.get(levels.size() - 1));
        assertEquals(WSConnState.ConnState.Disconnected, states.get(states.size() - 1));
    }
}
