/*
 * Fetches the user's joined-meeting flag and the banner list in parallel, stores each result on
 * this instance, and tells a listener once both requests finish. requestBanners turns each
 * NeoBizSender call into a Completable. Each success callback writes its result into a field, and
 * each failure is logged by its own error consumer. The two Completables are merged and handed to
 * BannersCompletionObserver, which makes the final callback.
 */
package com.norriren.meeting.component.banner

import com.norriren.meeting.component.banner.base.BannerModel
import com.norriren.meeting.component.net.NeoBizSender
import com.ss.android.lark.pb.videoconference.v1.Banner
import com.ss.android.lark.pb.videoconference.v1.GetCustomSettingsResponse
import io.reactivex.Completable
import io.reactivex.functions.Consumer

class BannerService {

    var hasJoinedMeeting = false //当前用户是否参加过会议
    var banners: List<BannerModel> = emptyList()




    fun requestBanners(listener: IBannerRequestListener) {
        // Only this key is requested, and onResponse reads only this key from the reply.
        val keys = mutableListOf(State.HAS_JOINED_MEETING)
        val getCustomSettings = NeoBizSender.getCustomSettings(keys)
            .doOnSuccess(Consumer { response: GetCustomSettingsResponse -> this.onResponse(response) })
            .doOnError(CustomSettingsErrorConsumer.instance)
            .ignoreElement()


        val getBanners = NeoBizSender.getBanners()
            .doOnSuccess(Consumer { banners: List<Banner> -> this.onBanners(banners) })
            .doOnError(BannersErrorConsumer.instance)
            .ignoreElement()

        // mergeArray completes only after both sources complete. If either one errors, the
        // observer's onError runs instead and the listener is never called, even though the other
        // field may already have been updated.
        Completable.mergeArray(getCustomSettings, getBanners).subscribe(BannersCompletionObserver(listener))
    }

    private fun onResponse(response: GetCustomSettingsResponse) {
        val items = response.items
        for (item in items) {
            // If the key is missing from the reply, hasJoinedMeeting keeps its previous value.
            if (item.key == State.HAS_JOINED_MEETING) {
                // Only the exact string "true" sets the flag. Any other value, such as "TRUE" or
                // "1", sets it to false.
                hasJoinedMeeting = item.value == "true"
            }
        }
    }

    private fun onBanners(banners: List<Banner>) {
        // Replaces the whole list on each successful fetch rather than merging.
        this.banners = banners.map { BannerModel.from(it)}
    }

    /**
     * 各种状态的key
     */
    object State{
        const val HAS_JOINED_MEETING = "has_joined_meeting"
    }

    interface IBannerRequestListener {
        fun onBannerRequested()
    }

    companion object {
        const val TAG = "BannerService"
    }
}
