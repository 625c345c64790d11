/*
 * Supplies an object on demand as a Kotlin Function0, choosing the factory by an index fixed at
 * construction. Each invoke() call runs the matching static method again and returns its result.
 * Whether that result is a new object or a shared one depends on the method called. Indexes 0 to
 * 28 each have their own case, and any other index reaches the default.
 */
package app.lazy;

public final class LazyServiceFactory implements kotlin.jvm.functions.Function0<Object> {
    /**
     * Fixed for the life of the instance, so every invoke() on the same object goes to the same
     * factory.
     */
    public final int index;
    public LazyServiceFactory(int index) { this.index = index; }

    /**
     * The result is typed only as Object, so each caller must cast it to what its index produces;
     * a wrong index is caught only at that cast.
     */
    @Override
    public Object invoke() {
        // Case order here does not matter: the switch jumps straight to the matching label, so the
        // scattered order of the cases changes nothing about which factory runs.
        switch (index) {
            case 9: return com.quanoto.pet.deps.service.repository.RepositoryFactory.createDefaultRepository();
            case 10: return com.quanoto.pet.deps.service.repository.RepositoryFactory.createRemoteRepository();
            // Indexes are not grouped by purpose, so changing one case must leave the
            // number-to-factory pairing of every other case as it is.
            case 0: return com.quanoto.pet.infra.storage.StorageManager.getInstance();
            case 2: return androidx.lifecycle.ViewModelLazy.a();
            case 20: return com.quanoto.pet.infra.common.utils.Json.createParser();
            case 24: return com.quanoto.pet.infra.highlight.parser.Prettify.createFallthroughPatterns();
            case 14: return com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialogKt.doNothingScreenAction();
            case 15: return com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialogKt.doNothingButtonAction();
            case 5: return com.quanoto.pet.deps.pic_selector.PicSelectorUtils.showCameraPermissionToast();
            case 17: return com.quanoto.pet.infra.base.ui.components.dialog.KLSingleOperateDialogKt.returnUnit();
            case 11: return com.quanoto.pet.deps.service.repository.RepositoryFactory.createLocalRepository();
            case 16: return com.quanoto.pet.infra.base.ui.components.dialog.KLSingleOperateDialogKt.returnUnitNoop();
            case 3: return androidx.lifecycle.compose.LocalLifecycleOwnerKt.a();
            case 13: return com.quanoto.pet.deps.service.repository.RepositoryFactory.createMemoryRepository();
            case 1: return com.quanoto.pet.module.conversation.base.viewholder.BaseMessageManager.getInstance();
            case 18: return com.quanoto.pet.infra.base.ui.components.topbar.ActionItem.defaultOnClick();
            case 19: return com.quanoto.pet.infra.base.ui.components.topbar.ClickableActionItem.defaultOnClick2();
            case 26: return com.quanoto.pet.infra.highlight.parser.Prettify.createLangHandlers();
            case 27: return com.quanoto.pet.infra.highlight.parser.Prettify.createDecorators();
            case 22: return com.quanoto.pet.infra.highlight.parser.Prettify.createKeywordMap();
            case 23: return com.quanoto.pet.infra.highlight.parser.Prettify.createStylePatterns();
            case 25: return com.quanoto.pet.infra.highlight.parser.Prettify.createShortcutPatterns();
            case 28: return com.quanoto.pet.infra.highlight.parser.Prettify.createRegexCache();
            case 4: return androidx.savedstate.internal.SavedStateRegistryImpl.b();
            case 21: return com.quanoto.pet.infra.glide.ImageLoadUtilKt.returnUnit();
            case 7: return com.quanoto.pet.deps.player.view.PlayerControllerKt.previewNoopCallback();
            case 8: return com.quanoto.pet.deps.player.view.PlayerControllerKt.previewNoopAction();
            case 6: return com.quanoto.pet.deps.player.system.SystemPlayer.newPlayer();
            case 12: return com.quanoto.pet.deps.service.repository.RepositoryFactory.createCacheRepository();
            // Indexes below 0 or above 28 land here and return this value without raising any
            // error.
            default: return com.quanoto.pet.infra.highlight.parser.Prettify.createDefaultHandler();
        }
    }
}
