/*
 * Returns one object per index. invoke calls the method chosen by index: 0 to 6 map to the player,
 * colours, permission requester, event bus, image target action, highlight and log manager. Any
 * other value returns RetrofitClient.getSharedInstance().
 */
package provider.singleton;

import com.quanoto.pet.deps.player.AbsPlayer;
import com.quanoto.pet.infra.base.ui.compose.theme.ColorsKt;
import com.quanoto.pet.infra.base.ui.permission.PermissionRequester;
import com.quanoto.pet.infra.event.bus.EventBus;
import com.quanoto.pet.infra.glide.transformation.ResizeWidthImageViewTarget;
import com.quanoto.pet.infra.highlight.HighLightKt;
import com.quanoto.pet.infra.log.LogMgr;
import com.quanoto.pet.infra.network.RetrofitClient;

import kotlin.jvm.functions.Function0;

public final class SingletonProvider implements Function0 {

    public final int index;

    public SingletonProvider(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // The provider caches nothing: each invoke calls the selected method again, and whether
        // that method yields a new or a shared object depends on that method.
        switch (this.index) {
            case 0:
                return AbsPlayer.createDefault();
            case 1:
                return ColorsKt.createDefault();
            case 2:
                return PermissionRequester.createDefault();
            case 3:
                return EventBus.createDefault();
            case 4:
                return ResizeWidthImageViewTarget.defaultAction();
            case 5:
                return HighLightKt.createDefault();
            case 6:
                return LogMgr.getInstance();
            default:
                return RetrofitClient.getSharedInstance();
        }
    }
}
