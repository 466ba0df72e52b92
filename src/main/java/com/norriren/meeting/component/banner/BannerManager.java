/*
 * Keeps one shared queue of banners, ordered by ascending priority, plus a set of listeners.
 * refreshBanner asks BannerService to fetch banners, and its callback runs pullBanners.
 * pullBanners advances the use-day counter, then rebuilds the queue from the banners that pass the
 * display checks. It notifies each listener only if the queue is non-empty. Listeners then drain
 * the queue one banner at a time with pollBanner, and build a view for each with createBannerView.
 */
package com.norriren.meeting.component.banner;

import android.content.Context;

import com.norriren.meeting.component.banner.base.BannerModel;
import com.norriren.meeting.component.banner.base.IBanner;
import com.norriren.meeting.component.banner.base.IBannerListener;
import com.norriren.meeting.utils.NLog;
import com.norriren.meeting.utils.NeoDateUtils;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Set;

public class BannerManager {
    private BannerManager() {
    }

    public static BannerManager getInstance() {
        return HOLDER.instance;
    }

    /**
     * The instance is built when this holder class is first initialized, which normally happens on
     * the first getInstance call.
     */
    public static class HOLDER {
        static BannerManager instance = new BannerManager();

        private HOLDER() {
        }
    }

    /**
     * Subtraction orders lower priority values first: priorities 1 and 5 give -4, so the banner
     * with priority 1 is polled before the one with 5. Equal priorities come out in no defined
     * order.
     */
    private static int compareBanners(BannerModel model1, BannerModel model2) {
        return model1.getPriority() - model2.getPriority();
    }

    private PriorityQueue<BannerModel> bannerQueue = new PriorityQueue(10,
            (model1, model2) -> compareBanners((BannerModel) model1, (BannerModel) model2));
    private Set<IBannerListener> listeners = new HashSet<>();
    private BannerService service = new BannerService();

    /**
     * This drops queued banners and every registered listener, so callers must add their listeners
     * again afterwards.
     */
    public void reset() {
        bannerQueue.clear();
        listeners.clear();

        NLog.info("BannerManager", "resetBanner");
    }

    public void addListener(IBannerListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(IBannerListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public void refreshBanner() {
        service.requestBanners(() -> pullBanners());

    }

    private void pullBanners() {
        List<BannerModel> banners = service.getBanners();
        NLog.debug("BannerManager", "pullBanner: Got " + banners.size());

        // This runs on each pull, which is the only place in this class where the use-day counter
        // can advance before shouldShowHelp reads it.
        BannerSpUtils.updateUseDays();

        // The queue is rebuilt from scratch, so banners left unpolled from an earlier pull are
        // discarded.
        bannerQueue.clear();
        for (BannerModel banner : banners) {
            // The help and opportunity ids are queued whenever the service returns them, skipping
            // the cooling, appear and reject limits.
            if (banner.getId() == BannerConstants.ID_HELP_BANNER
                    || banner.getId() == BannerConstants.ID_OPPORTUNITY_BANNER
                    || canShowBanner(banner)) {
                bannerQueue.add(banner);
            }
        }
        notifyListeners();
    }

    private void notifyListeners() {
        for (IBannerListener listener : listeners) {
            // If the pull left the queue empty, no listener is called at all.
            if (listener != null && !bannerQueue.isEmpty()) {
                listener.onBanner();
            }
        }
    }

    /**
     * 如果是使用了 3 天以内，且没有加入过会议室，给出提示，
     *
     * @return 是否需要显示帮助
     */
    public boolean shouldShowHelp() {
        // Help is shown only when three things hold: the reject count stored under id 3 is zero,
        // fewer than 3 use days are recorded, and the service reports no joined meeting. For
        // example, 2 use days, 0 rejects and not joined gives true, while 3 use days gives false.
        boolean userNotReject = BannerSpUtils.getRejectTimes(3) < 1;
        boolean userNotReachMaxDays = BannerSpUtils.getUseDays() < 3;

        if (userNotReachMaxDays
                && !service.getHasJoinedMeeting()
                && userNotReject
        ) {
            return true;
        }

        NLog.info("BannerManager", "user does not need help. [Reason], " +
                "userReject:" + !userNotReject +
                ", reachMaxDay: " + !userNotReachMaxDays);
        return false;
    }

    /**
     * All three checks must pass. The cooling period since the stored last-show time must be over,
     * and the appear and reject counts, which persist across pulls, must each be below the model's
     * maximum. For example, maxAppearTimes 3 with 3 recorded appearances blocks the banner.
     */
    private boolean canShowBanner(BannerModel bannerModel) {
        long lastShowDate = BannerSpUtils.getLastShowDate(bannerModel.getId());

        int rejectTimes = BannerSpUtils.getRejectTimes(bannerModel.getId());
        int appearTimes = BannerSpUtils.getAppearTimes(bannerModel.getId());
        boolean outOfPeriod = NeoDateUtils.isOlderThanDays(new Date(lastShowDate), bannerModel.getCoolingDays());

        if (outOfPeriod
                && appearTimes < bannerModel.getMaxAppearTimes()
                && rejectTimes < bannerModel.getMaxRejectTimes()) {
            NLog.info("BannerManager", "banner can be show, id: " + bannerModel.getId());
            return true;
        }
        NLog.info("BannerManager", "banner can not be show cause DND, id: " + bannerModel.getId() + "; [Reason] " +
                "isOutCoolingPeriod: " + outOfPeriod
                + ", appearTime/total: " + appearTimes + "/" + bannerModel.getMaxAppearTimes()
                + ", rejectTime/total: " + rejectTimes + "/" + bannerModel.getMaxRejectTimes());

        return false;
    }

    /**
     * This removes and returns the banner with the lowest priority value, or returns null once the
     * queue is empty.
     */
    public BannerModel pollBanner() {
        return bannerQueue.poll();
    }

    /**
     * For a null context this returns null; otherwise each call creates a new view.
     */
    public IBanner createBannerView(Context context) {
        if (context == null) {
            return null;
        }
        return new PromotionBannerView(context);
    }
}
