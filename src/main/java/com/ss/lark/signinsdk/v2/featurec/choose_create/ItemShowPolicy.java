/*
 * Turns a choose-or-create step into a flat list of ChooseCreateWrapper rows sized to fit a given
 * pixel height. generateData builds the first page in this order: user rows, a user "more" row, an
 * optional tenant subtitle row, tenant rows and a tenant "more" row. Rows that do not fit are
 * parked in the two instance lists. getMoreItems later hands out and empties one parked list when
 * its "more" row is expanded. generateData only appends to the parked lists, so clear() or
 * getMoreItems must empty them before the same instance builds data again.
 */
package com.ss.lark.signinsdk.v2.featurec.choose_create;

import android.content.Context;
import android.text.TextUtils;

import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.SigninManager;
import com.ss.lark.signinsdk.statistics.LoginHitPointHelper;
import com.ss.lark.signinsdk.util.UIUtils;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v2.featurec.model.ChooseCreateStepInfo;
import com.ss.lark.signinsdk.v2.featurec.model.OfficialEmailStepInfo;
import com.ss.lark.signinsdk.v2.featurec.model.Tenant;
import com.ss.lark.signinsdk.v2.featurec.model.TenantGroup;
import com.ss.lark.signinsdk.v2.featurec.model.User;
import com.ss.lark.signinsdk.v2.featurec.model.UserGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 该类负责生成列表展示数据，并维护第二页（展开更多）的数据
 */
public class ItemShowPolicy {
    //第二页的用户列表
    private List<ChooseCreateWrapper> secondPageUserList = new ArrayList<>();
    //第二页 Tenant 列表
    private List<ChooseCreateWrapper> secondPageTenantList = new ArrayList<>();
    private static final String TAG = "ItemShowPolicy";

    public void clear(){
        secondPageTenantList.clear();
        secondPageUserList.clear();
    }

    /**
     * 获取第二页的数据（0 为用户，1 为团队），取出后清空
     */
    public List<ChooseCreateWrapper> getMoreItems(int belongType){
        // A new list is returned so the rows survive the clear below; any belongType other than 0
        // or 1 yields an empty list and changes nothing.
        List<ChooseCreateWrapper> tempList = new ArrayList<>();
        if(belongType == 0){
            tempList.addAll(secondPageUserList);
            secondPageUserList.clear();
        }else if(belongType == 1){
            tempList.addAll(secondPageTenantList);
            secondPageTenantList.clear();
        }
        return tempList;
    }

    /**
     * Only the tenant group is copied, so the result has no user rows.
     */
    public List<ChooseCreateWrapper> generateData(OfficialEmailStepInfo stepInfo, Context context, int height, String source) {
        List<ChooseCreateWrapper> result = new ArrayList<>();
        if(stepInfo == null){
            return result;
        }

        ChooseCreateStepInfo transferStepInfo = new ChooseCreateStepInfo();
        transferStepInfo.tenantGroup = stepInfo.tenantGroup;
        if(transferStepInfo.tenantGroup != null) {
            // The group object is shared with the incoming step, so blanking subTitle changes it
            // there too, and generateSubtitleItem then adds no subtitle row.
            transferStepInfo.tenantGroup.subTitle = "";
        }
        return generateData(transferStepInfo, context, height, source);
    }

    public List<ChooseCreateWrapper> generateData(ChooseCreateStepInfo stepInfo, Context context, int height, String source) {
        List<ChooseCreateWrapper> result = new ArrayList<>();
        if (stepInfo == null) {
            return result;
        }

        int viewMoreHeight = (int) context.getResources().getDimension(R.dimen.signin_sdk_choose_more_height);
        int subTitleHeight = (int) context.getResources().getDimension(R.dimen.signin_sdk_choose_subtitle_height);
        // Each row is budgeted as the item height plus 8dp of spacing.
        int teamItemHeight = (int) (context.getResources().getDimension(R.dimen.signin_sdk_choose_item_height) + UIUtils.dp2px(context, 8));

        //如果存在团队列表，则需要去掉其更多行和副标题所占高度
        int surplusHeight = height - viewMoreHeight;
        // With tenants, a second "more" row and the subtitle are also reserved, e.g. height 1000,
        // more 50, subtitle 30 leaves 1000 - 50 - 80 = 870 px.
        if (stepInfo.tenantGroup != null && stepInfo.tenantGroup.tenants != null && !stepInfo.tenantGroup.tenants.isEmpty()) {
            surplusHeight = surplusHeight - (viewMoreHeight + subTitleHeight);
        }

        //计算总共能展示多少条项目
        int maxShowSize = surplusHeight / teamItemHeight;

        //全部用户
        List<User> userList = new ArrayList<>();
        //全部团队
        List<Tenant> userTenantList = new ArrayList<>();

        UserGroup userGroup = stepInfo.userLists;
        TenantGroup tenantGroup = stepInfo.tenantGroup;

        if (userGroup != null && userGroup.userList != null) {
            userList.addAll(userGroup.userList);
        }
        if (tenantGroup != null && tenantGroup.tenants != null) {
            userTenantList.addAll(tenantGroup.tenants);
        }

        // Integer division floors the row count (870 / 100 = 8); if no row fits, maxShowSize is 0
        // and every item goes to the second page.
        int halfMax = maxShowSize / 2;
        // Users get the odd extra slot: 7 slots give 4 user slots and 3 tenant slots.
        int maxUserShowSize = halfMax + maxShowSize % 2;
        int maxTenantShowSize = halfMax;
        LogUpload.i(TAG, "maxUserShowSize: " + maxUserShowSize + "; maxTenantShowSize: " + maxTenantShowSize, null);

        int realShowUserSize = 0;
        int realShowTenantSize = 0;

        int userListSize = userList.size();
        int tenantListSize = userTenantList.size();
        // When users fill their half, tenants take what they need and users absorb the rest: 10
        // users, 1 tenant and 7 slots give 1 tenant and min(6, 10) = 6 users.
        if (userListSize >= maxUserShowSize) {
            realShowTenantSize = Math.min(tenantListSize, maxTenantShowSize);
            realShowUserSize = Math.min(maxShowSize - realShowTenantSize, userListSize);
        } else if (userList.size() < maxUserShowSize) {
            realShowUserSize = Math.min(userListSize, maxUserShowSize);
            realShowTenantSize = Math.min(tenantListSize, maxShowSize - realShowUserSize);
        }

        boolean containUser = (realShowUserSize > 0);
        boolean containTenant = (realShowTenantSize > 0);

        if (userListSize > 0) {
            for (int i = 0; i < userListSize; i++) {
                User user = userList.get(i);
                // The first realShowUserSize users in list order go on the first page; the rest
                // wait for getMoreItems(0).
                if (i < realShowUserSize) {
                    ChooseCreateWrapper model = new ChooseCreateWrapper();
                    model.type = 0;
                    model.user = user;
                    result.add(model);
                } else {
                    ChooseCreateWrapper model = new ChooseCreateWrapper();
                    model.type = 0;
                    model.user = user;
                    secondPageUserList.add(model);
                }
            }
        }

        boolean containUserMore = false;
        int userMoreCount = secondPageUserList.size();
        // The "more" row is added only when the parked user list is non-empty, and it shows that
        // list's full size.
        if (userMoreCount > 0) {
            result.add(generateMoreItem(userMoreCount, 0));
            containUserMore = true;
        }

        if (tenantListSize > 0) {
            // A subtitle row appears only when tenants exist and the group has a non-empty
            // subtitle.
            ChooseCreateWrapper wrapper = generateSubtitleItem(tenantGroup);
            if(wrapper != null){
                result.add(wrapper);
            }

            for (int i = 0; i < tenantListSize; i++) {
                Tenant tenant = userTenantList.get(i);
                // Tenants split the same way, with the overflow held for getMoreItems(1).
                if (i < realShowTenantSize) {
                    ChooseCreateWrapper model = new ChooseCreateWrapper();
                    model.type = 1;
                    model.tenant = tenant;
                    result.add(model);
                } else {
                    ChooseCreateWrapper model = new ChooseCreateWrapper();
                    model.type = 1;
                    model.tenant = tenant;
                    secondPageTenantList.add(model);
                }
            }
        }

        boolean containTenantMore = false;
        int tenantMoreCount = secondPageTenantList.size();
        if (tenantMoreCount > 0) {
            result.add(generateMoreItem(tenantMoreCount, 1));
            containTenantMore = true;
        }

        // Reports, under the caller's source, which sections show rows and which have a "more"
        // row.
        LoginHitPointHelper.sendTenantAndUserListShow(source, containTenantMore, containUserMore, containTenant, containUser);

        return result;
    }

    /**
     * belongTo (0 users, 1 tenants) tells the expander which parked list to fetch; both sections
     * use the same text resource with the count filled in.
     */
    private ChooseCreateWrapper generateMoreItem(int count, int belongTo) {
        ChooseCreateWrapper chooseCreateWrapper = new ChooseCreateWrapper();
        chooseCreateWrapper.type = 2;

        ChooseCreateWrapper.More more = new ChooseCreateWrapper.More();

        more.belongTo = belongTo;
        // Text comes from the SigninManager context, not the one passed to generateData.
        more.content = UIUtils.mustacheFormat(SigninManager.getInstance().getContext(), R.string.Lark_Login_V3_Chhoose_Show_More_Team, "count", count + "");
        chooseCreateWrapper.more = more;
        return chooseCreateWrapper;
    }

    /**
     * Returns a type 3 row, or null when there is no group or its subtitle is empty.
     */
    private ChooseCreateWrapper generateSubtitleItem(TenantGroup tenantGroup){
        if (tenantGroup == null || TextUtils.isEmpty(tenantGroup.subTitle)) {
            return null;
        }

        ChooseCreateWrapper wrapper = new ChooseCreateWrapper();
        wrapper.type = 3;
        wrapper.subTitle = tenantGroup.subTitle;
        return wrapper;
    }
}
