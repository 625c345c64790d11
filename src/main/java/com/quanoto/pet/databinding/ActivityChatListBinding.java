/*
 * Binds the chat-list layout, which holds a header with avatar, nickname and VIP button, a
 * swipeable list, an add-pet card and several menu rows, into one object of typed fields. The
 * inflate overloads create the view tree and delegate to bind. bind resolves thirteen required
 * views one after another and builds the binding only if every lookup succeeds. Otherwise it
 * throws with the resource name of the first absent id. Each reference is final, so a binding
 * always mirrors the tree it was built from.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.quanoto.pet.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 这是一个ViewBinding接口的实现类，用于绑定Activity中的视图组件
 * ActivityChatListBinding类绑定了聊天列表Activity中的各个视图
 */
public final class ActivityChatListBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, which returns it typed as LinearLayout so callers
     * need no cast.
     */
    @NonNull
    private final LinearLayout rootView; // 根视图，采用LinearLayout作为布局

    @NonNull
    public final MaterialButton btOpenVip; // 开通VIP按钮，使用Material Design风格的Button

    @NonNull
    public final MaterialCardView cvAddPet; // 添加宠物按钮，使用Material Design风格的Card

    @NonNull
    public final AppCompatImageView ivBack; // 返回按钮的ImageView，使用AppCompatImageView类

    @NonNull
    public final AppCompatImageView ivSettings; // 设置按钮的ImageView，使用AppCompatImageView类

    @NonNull
    public final CircleImageView ivUserAvatar; // 用户头像的ImageView，使用CircleImageView类

    @NonNull
    public final LinearLayout layoutBottom; // 底部布局，使用LinearLayout作为布局

    @NonNull
    public final LinearLayout llAbout; // 关于部分的布局，使用LinearLayout作为布局

    @NonNull
    public final LinearLayout llFeedback; // 反馈部分的布局，使用LinearLayout作为布局

    @NonNull
    public final LinearLayout llSet; // 设置部分的布局，使用LinearLayout作为布局

    @NonNull
    public final LinearLayout llUserData; // 用户数据部分的布局，使用LinearLayout作为布局

    @NonNull
    public final RelativeLayout rlChatListItemAdd; // 聊天列表项添加部分的布局，使用RelativeLayout作为布局

    @NonNull
    public final SwipeMenuRecyclerView rvChatList; // 聊天列表的RecyclerView，使用SwipeMenuRecyclerView类

    @NonNull
    public final TextView tvUserNick; // 用户昵称的TextView

    /**
     * The parameter order must match the argument order in bind's constructor call, because
     * several parameters share the LinearLayout type and a swapped pair would still compile.
     */
    private ActivityChatListBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btOpenVip, @NonNull MaterialCardView cvAddPet, @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivSettings, @NonNull CircleImageView ivUserAvatar, @NonNull LinearLayout layoutBottom, @NonNull LinearLayout llAbout, @NonNull LinearLayout llFeedback, @NonNull LinearLayout llSet, @NonNull LinearLayout llUserData, @NonNull RelativeLayout rlChatListItemAdd, @NonNull SwipeMenuRecyclerView rvChatList, @NonNull TextView tvUserNick) {
        this.rootView = rootView; // 根视图
        this.btOpenVip = btOpenVip; // 开通VIP按钮
        this.cvAddPet = cvAddPet; // 添加宠物按钮
        this.ivBack = ivBack; // 返回按钮
        this.ivSettings = ivSettings; // 设置按钮
        this.ivUserAvatar = ivUserAvatar; // 用户头像
        this.layoutBottom = layoutBottom; // 底部布局
        this.llAbout = llAbout; // 关于部分
        this.llFeedback = llFeedback; // 反馈部分
        this.llSet = llSet; // 设置部分
        this.llUserData = llUserData; // 用户数据部分
        this.rlChatListItemAdd = rlChatListItemAdd; // 聊天列表项添加部分
        this.rvChatList = rvChatList; // 聊天列表
        this.tvUserNick = tvUserNick; // 用户昵称
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView; // 返回根视图
    }

    @NonNull
    public static ActivityChatListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is inflated without parent-derived layout parameters and
        // stays detached until the caller places it, for example through setContentView.
        return inflate(inflater, null, false); // 通过inflate方法实例化布局
    }

    @NonNull
    public static ActivityChatListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching and makes it return the layout root itself; a
        // non-null parent is still used for layout parameters.
        View root = inflater.inflate(R.layout.activity_chat_list, parent, false); // 通过inflate方法实例化布局
        if (attachToParent) {
            // Only reached when attachToParent is true, and addView is called directly on parent,
            // so parent must not be null then.
            parent.addView(root); // 如果需要附加到父布局，则将根视图添加到父布局中
        }
        return bind(root); // 返回ActivityChatListBinding对象
    }

    @NonNull
    public static ActivityChatListBinding bind(@NonNull View rootView) {
        // Holds the id currently being resolved; because it is assigned before each lookup, its
        // value on fall-through is exactly the id that was not found.
        int id;
        // Views are resolved in this fixed order, and the nested checks stop at the first null, so
        // later views are never looked up once one is missing.
        id = R.id.bt_open_vip;
        MaterialButton btOpenVip = ViewBindings.findChildViewById(rootView, id); // 绑定开通VIP按钮
        if (btOpenVip != null) {
            id = R.id.cv_add_pet;
            MaterialCardView cvAddPet = ViewBindings.findChildViewById(rootView, id); // 绑定添加宠物按钮
            if (cvAddPet != null) {
                id = R.id.iv_back;
                AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id); // 绑定返回按钮
                if (ivBack != null) {
                    id = R.id.iv_settings;
                    AppCompatImageView ivSettings = ViewBindings.findChildViewById(rootView, id); // 绑定设置按钮
                    if (ivSettings != null) {
                        id = R.id.iv_user_avatar;
                        CircleImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id); // 绑定用户头像
                        if (ivUserAvatar != null) {
                            id = R.id.layout_bottom;
                            LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id); // 绑定底部布局
                            if (layoutBottom != null) {
                                id = R.id.ll_about;
                                LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id); // 绑定关于部分
                                if (llAbout != null) {
                                    id = R.id.ll_feedback;
                                    LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id); // 绑定反馈部分
                                    if (llFeedback != null) {
                                        id = R.id.ll_set;
                                        LinearLayout llSet = ViewBindings.findChildViewById(rootView, id); // 绑定设置部分
                                        if (llSet != null) {
                                            id = R.id.ll_user_data;
                                            LinearLayout llUserData = ViewBindings.findChildViewById(rootView, id); // 绑定用户数据部分
                                            if (llUserData != null) {
                                                id = R.id.rl_chat_list_item_add;
                                                RelativeLayout rlChatListItemAdd = ViewBindings.findChildViewById(rootView, id); // 绑定聊天列表项添加部分
                                                if (rlChatListItemAdd != null) {
                                                    id = R.id.rv_chat_list;
                                                    SwipeMenuRecyclerView rvChatList = ViewBindings.findChildViewById(rootView, id); // 绑定聊天列表
                                                    if (rvChatList != null) {
                                                        id = R.id.tv_user_nick;
                                                        TextView tvUserNick = ViewBindings.findChildViewById(rootView, id); // 绑定用户昵称
                                                        if (tvUserNick != null) {
                                                            // Reached only after all thirteen lookups returned
                                                            // non-null views; the cast assumes the layout root
                                                            // is a LinearLayout and throws ClassCastException
                                                            // otherwise.
                                                            return new ActivityChatListBinding((LinearLayout) rootView, btOpenVip, cvAddPet, ivBack, ivSettings, ivUserAvatar, layoutBottom, llAbout, llFeedback, llSet, llUserData, rlChatListItemAdd, rvChatList, tvUserNick); // 返回ActivityChatListBinding对象
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every view up to ll_feedback exists but ll_set does not, id equals
        // R.id.ll_set, getResourceName turns it into its full package-qualified name, and that
        // name ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId)); // 如果绑定视图失败，则抛出异常
    }
}
