/*
 * Holds the LiveData that the profile, follow, points, feedback and nickname screens observe, and
 * fills it from requests to HostManager.currentHost. Most methods hand a request body to
 * BaseViewModel.launch and write the response into one LiveData. Some calls also pass a first
 * lambda, which resets or clears that LiveData when the request fails. Star lookup tries the
 * remote config first, then the companion-level starCache shared by every instance, and only then
 * the stats request. Both userIds and anchorProfileJob are state that later calls read back: one
 * caches the follow list, the other stops duplicate profile loads.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.AnchorProfileData
import com.dorvetor.qyty.data.AnchorProfileLoadState
import com.dorvetor.qyty.data.SportsNicknameData
import com.dorvetor.qyty.data.SportsNicknameStar
import com.dorvetor.qyty.data.FeedbackItem
import com.dorvetor.qyty.data.PointLogPageData
import com.dorvetor.qyty.data.PointsCenterData
import com.dorvetor.qyty.data.UserRelationPageData
import com.dorvetor.tybase.model.AppConfig
import com.dorvetor.tybase.model.UpdateInfo
import com.dorvetor.tybase.model.UseInfo
import com.drake.net.Get
import com.drake.net.Post
import kotlinx.serialization.json.Json
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.vm.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.json.JsonElement

/**
 * 体育昵称明星、关注用户、主播资料与积分相关的 ViewModel.
 *
 *  - loadStarsForNickname: 加载指定昵称的明星列表(先查配置, 再查缓存, 最后拉取统计)
 *  - fetchRelatedUserIds: 分页拉取关注用户的 ID 集合并缓存
 *  - loadAnchorProfile: 加载主播个人资料
 *  - loadPointsCenter: 加载积分中心 / 预览数据
 *  - refreshPoints: 刷新消息中心未读数
 */
class SportsNicknameViewModel : BaseViewModel() {

    /** 关注用户 ID 的缓存, 由 [fetchRelatedUserIds] 填充. */
    var userIds: Set<Int>? = null

    /** 当前主播资料加载任务. */
    private var anchorProfileJob: Job? = null

    val followActionResult = MutableLiveData<com.dorvetor.qyty.data.UserFollowActionResult?>()

    /** My follow page: loaded page, reload after unfollow, row removals. */
    val stateQ = MutableLiveData<UserRelationPageData?>()
    val stateR = MutableLiveData<Boolean>()
    val stateS = MutableLiveData<Int>()
    val stateT = MutableLiveData<Int>()
    /** My follow page: a page of followed anchors (loadAnchorListPage). */
    val anchorListPage = MutableLiveData<com.dorvetor.qyty.data.FollowPageData?>()

    val showDialog = MutableLiveData<Unit?>()

    val transferResultDialog = MutableLiveData<Boolean?>()

    val refreshHistoryList = MutableLiveData<Unit?>()

    private val menuFunApi = MutableLiveData<Any?>()

    val taskMode = MutableLiveData<Pair<Int, Long>?>()

    val actionParams = MutableLiveData<Any?>()

    val sysMsgData = MutableLiveData<Any?>()

    val guardChanged = MutableLiveData<String?>()

    val updateNickNameSuccess = MutableLiveData<String?>()

    val changeJobSuccess = MutableLiveData<Unit?>()

    val changeAccCodeSuccess = MutableLiveData<Unit?>()

    /** 积分中心数据, 签到/任务结果与提示. */
    val stateH = MutableLiveData<PointsCenterData?>()

    val stateI = MutableLiveData<String?>()

    val stateJ = MutableLiveData<PointsCenterData?>()

    val stateK = MutableLiveData<Any?>()

    val refresh = MutableLiveData<Unit?>()

    val changePhoto = MutableLiveData<Unit?>()

    val userSignData = MutableLiveData<Any?>()

    /** 消息中心未读通知数 (我的页 "N条未读"). */
    val pointsState = MutableLiveData<Int>()

    val userImageVerifyResult = MutableLiveData<Any?>()

    val refreshSignTask = MutableLiveData<Any?>()

    val checkBtnVisibility = MutableLiveData<Boolean?>()

    val deleteRoomSuccess = MutableLiveData<Unit?>()

    val deleteChatSuccess = MutableLiveData<Unit?>()

    val isGetLocationFaceDetect = MutableLiveData<String>()

    val saveBeautyLive = MutableLiveData<Any?>()

    /** 主播资料加载状态. */
    @JvmField val anchorProfileState = MutableLiveData(AnchorProfileLoadState())

    @JvmField val anchorProfileData = MutableLiveData<AnchorProfileData?>()

    /** 主播资料页的直播列表. */
    val stateZ = MutableLiveData<List<com.dorvetor.qyty.data.AnchorLiveBrief>?>()

    /** 当前用户资料. */
    val stateA = MutableLiveData<UseInfo?>()

    /** 退出登录结果. */
    val stateB = MutableLiveData<Boolean?>()

    /** 反馈提交结果与反馈记录. */
    val stateF = MutableLiveData<Boolean?>()

    val stateG = MutableLiveData<List<FeedbackItem>>()

    /** 反馈图片上传结果: 图片路径与结果, 失败为 UploadFailed. */
    val uploadResults = MutableLiveData<Pair<String, Any>?>()

    /** 关于页与我的页的应用配置, 版本更新信息. */
    val stateUpperC = MutableLiveData<AppConfig?>()

    val stateUpperD = MutableLiveData<AppConfig?>()

    val stateUpperB = MutableLiveData<UpdateInfo?>()

    /** 积分记录分页. */
    val pointsRecordPage = MutableLiveData<PointLogPageData>()

    val needReLogin = MutableLiveData<Unit?>()

    val confirmJoinTeam = MutableLiveData<Any?>()

    val frdGroupDelSuccess = MutableLiveData<Unit?>()

    val updateScoreTag = MutableLiveData<Boolean>()

    val tagList = MutableLiveData<List<Any>>()

    /** 资料编辑页: 头像/资料保存结果, 体育昵称候选. */
    val avatarUpdated = MutableLiveData<Boolean?>()

    val profileUpdated = MutableLiveData<UseInfo?>()

    val starModels = MutableLiveData<List<SportsNicknameStar>?>()

    val nicknameModels = MutableLiveData<List<String>?>()

    val saveResult = MutableLiveData<Boolean?>()

    val loadFailed = MutableLiveData<Unit?>()

    val reviewPending = MutableLiveData<Boolean?>()

    /**
     * starCache lives in the companion, so entries written by one view model instance are seen by
     * every other instance for the life of the process.
     */
    companion object {
        /** 按昵称缓存的统计明星列表. */
        @JvmField val starCache = LinkedHashMap<String, List<SportsNicknameStar>>()
    }

    /**
     * 根据昵称获取对应的体育明星列表.
     *
     * 配置中有非空列表时直接返回; 否则查内存缓存 [starCache];
     * 再否则拉取统计数据解析(失败时按 `null` 解析), 并写入缓存.
     */
    suspend fun loadStarsForNickname(nickname: String): List<SportsNicknameStar> {
        // A nickname absent from the config map gives an empty list, so lookup falls through to
        // the cache rather than returning early.
        val configured = loadConfiguredStars()[nickname] ?: emptyList()
        if (configured.isNotEmpty()) {
            return configured
        }
        // A cached entry is returned even if it is an empty list, because an empty result from
        // successful stats is still stored.
        starCache[nickname]?.let { return it }
        // runCatching turns both a failed request and unparseable JSON into null, and
        // parseStarsFromStats then receives that null.
        val stats = runCatching {
            coroutineScope<JsonElement> {
                Json.parseToJsonElement(loadSportStats(nickname))
            }
        }.getOrNull()
        val stars = SportsNicknameData.parseStarsFromStats(nickname, stats)
        // The result is cached only when the stats request succeeded, so a failed request is
        // retried on a later call for this nickname.
        if (stats != null) {
            starCache[nickname] = stars
        }
        return stars
    }

    /**
     * 分页拉取关注用户的 ID (每页 50 条, 最多 100 页), 只保留大于 0 的 ID.
     * 结果缓存在 [userIds] 中.
     */
    suspend fun fetchRelatedUserIds(): Set<Int> {
        // Once a set is stored, it is returned without any request, so a later change to the
        // follow list is not seen until userIds is reset.
        userIds?.let { return it }
        val ids = LinkedHashSet<Int>()
        var page = 1
        val pageSize = 50
        // The page cap bounds the loop at 100 pages of 50, so at most 5,000 rows are read.
        while (page <= 100) {
            val data = coroutineScope {
                Get<UserRelationPageData>(HostManager.currentHost + "/api/follow") { param("page", page); param("limit", pageSize) }.await()
            }
            for (item in data.list) {
                // The LinkedHashSet drops an id repeated across pages and keeps first-seen order,
                // and ids of 0 or below are skipped.
                item.id.takeIf { it > 0 }?.let { ids.add(it) }
            }
            // An empty page also ends the loop, so a server that keeps hasMore true with no rows
            // cannot spin to the page cap.
            if (!data.hasMore || data.list.isEmpty()) {
                break
            }
            page++
        }
        // If any page request throws, the method exits before this assignment, userIds stays null
        // and the next call starts again from page 1.
        return ids.toSet().also { userIds = it }
    }

    /**
     * 提交请求; [taskId] 或 [nickname] 为空白时不提交.
     */
    fun sendRequest(taskId: String, nickname: String, reason: String?) {
        // Blank input returns before launch, so neither the request nor the refreshHistoryList
        // signal happens.
        if (taskId.isBlank() || nickname.isBlank()) {
            return
        }
        // The first lambda, the failure block as in loadPointsCenter, asks the history list to
        // refresh; TaskCompleteSuspendLambda runs the actual submission.
        launch(false, {
            refreshHistoryList.setValue(Unit)
        }) {
            TaskCompleteSuspendLambda(this@SportsNicknameViewModel, taskId, nickname, reason.orEmpty()).invoke(this)
        }
    }

    // ==================== 主播资料 ====================

    /**
     * 加载指定主播的个人资料到 [anchorProfileState].
     * 同一主播仍在加载时不重复请求.
     */
    fun loadAnchorProfile(uid: Long, silent: Boolean) {
        val job = anchorProfileJob
        val liveData = anchorProfileState
        // Example: if uid 7 is still loading and loadAnchorProfile(7) is called again, it returns
        // here; calling loadAnchorProfile(8) instead cancels the uid 7 job below.
        if (job?.isActive == true && liveData.value?.uid == uid) return
        // Cancelling first keeps a late response for the previous anchor from overwriting
        // anchorProfileData after the new load starts.
        job?.cancel()
        // The loading state is published for the new uid before the request, so the duplicate
        // check above matches it on the next call.
        liveData.setValue(AnchorProfileLoadState(uid, true))
        anchorProfileJob = launch(silent, {
            anchorProfileState.setValue(AnchorProfileLoadState(uid, false, true))
        }) {
            anchorProfileData.setValue(coroutineScope { Get<AnchorProfileData>(HostManager.currentHost + "/api/anchor/profile") { param("anchor_uid", uid) }.await() })
            // The data is set before the finished state, so an observer reacting to the state
            // finds the matching profile already in anchorProfileData.
            anchorProfileState.setValue(AnchorProfileLoadState(uid, false, false, true))
        }
    }

    /** 从配置中解析各昵称对应的明星列表; 拉取失败时按 `null` 解析. */
    suspend fun loadConfiguredStars(): Map<String, List<SportsNicknameStar>> {
        // Nothing is cached here, so every loadStarsForNickname call fetches the config again
        // before it consults starCache.
        val config = runCatching {
            coroutineScope<JsonElement> {
                Json.parseToJsonElement(Get<String>(HostManager.currentHost + "/api/config").await())
            }
        }.getOrNull()
        return SportsNicknameData.parseStarsFromConfig(config)
    }

    // ==================== 积分相关 ====================

    /**
     * 刷新消息中心未读数; 未登录时直接置为 0, 不发起请求.
     */
    fun refreshPoints() {
        // The logged-out branch sets 0 synchronously and sends no request.
        if (!MiscUtils.isLoggedIn(UserCache.Companion)) {
            pointsState.setValue(0)
        } else {
            // A failed request also shows 0, so the unread badge never keeps a stale count after
            // an error.
            launch(false, {
                pointsState.setValue(0)
            }) {
                pointsState.setValue(HostManager.colorApi.getPoints())
            }
        }
    }

    /**
     * 拉取积分中心 / 预览数据.
     * 未登录时请求预览接口, 否则请求积分中心接口.
     */
    fun loadPointsCenter(showLoading: Boolean) {
        // The URL is fixed before launch, so logging in or out while the request runs does not
        // change which endpoint answers.
        val url = if (!MiscUtils.isLoggedIn(UserCache.Companion)) {
            "${HostManager.currentHost}/api/points/preview"
        } else {
            "${HostManager.currentHost}/api/points/center"
        }
        launch(showLoading, {
            // Clearing stateH on failure keeps observers from showing the previous centre data
            // beside the error text.
            stateH.setValue(null)
            // The sign-in centre replaces its loading text with the failure.
            stateI.setValue(it.message ?: "数据加载失败")
        }) {
            stateH.setValue(coroutineScope { Get<PointsCenterData>(url).await() })
        }
    }

    /**
     * Requests page number page with a page size of 20; ViewModelCallback receives the outcome.
     */
    fun getPointsLog(page: Int) = launch(false, ViewModelCallback(this, 2), PointLogPageRequest(this, page, 20, null))

    fun logOut() = launch(false, ViewModelCallback(this, 5), MineViewModelRequest(this, null))

    fun saveProfile(nickname: String, intro: String) = launch(true) {
        // The returned user is cached before saveResult is set, so a screen reacting to saveResult
        // reads the edited profile from the repository.
        UserInfoRepository.cacheUser(coroutineScope { Post<UseInfo>(HostManager.currentHost + "/api/user/edit") { param("nickname", nickname); param("intro", intro) }.await() })
        saveResult.setValue(true)
    }

    /**
     * category is ignored; any failure only signals loadFailed.
     */
    fun onSportsNicknamesError(category: String) = loadFailed.setValue(Unit)

    suspend fun fetchSportsNicknames(category: String) {
        LoadSportCoroutine(this, category)
        // starModels takes whatever list sportResult holds, with no check that its sport matches
        // category, and gets null when sportResult is unset.
        starModels.setValue(sportResult.value?.second)
    }

    fun refreshData() {
        launch(false) {
            // The login info: the user from the repository (which UserCache then holds), for Mine and the own profile.
            loadUseInfo()
            // stateA copies userInfo only after loadUseInfo returns, so both carry the same user.
            stateA.setValue(userInfo.value)
        }
    }


    val anchorInfo = MutableLiveData<AnchorProfileData?>()
    val stateC = MutableLiveData<List<com.dorvetor.tybase.model.AvatarItem>?>()
    val userInfo = MutableLiveData<UseInfo?>()
    val tabList = MutableLiveData<List<Any>>()
    val scheduleInfo = MutableLiveData<List<com.dorvetor.qyty.data.LiveReservationItem>?>()
    val followResult = MutableLiveData<Boolean?>()
    /** The nickname picker's stars, with the sport they were loaded for (LoadSportCoroutine). */
    val sportResult = MutableLiveData<Pair<String, List<SportsNicknameStar>>?>()
    /** An external points task's completion (TaskCompleteSuspendLambda); the centre it reloads goes to stateH. */
    val taskCompleteState = MutableLiveData<com.dorvetor.qyty.data.PointExternalTaskCompleteData?>()
    /**
     * Returns stateH itself, so observing either name sees the same updates.
     */
    val pointsCenterState get() = stateH

    fun getAnchorInfo(uid: Int, silent: Boolean) = launch(silent) {
        anchorInfo.setValue(coroutineScope { Get<AnchorProfileData>(HostManager.currentHost + "/api/anchor/profile") { param("anchor_uid", uid) }.await() })
    }

    /**
     * A failure sets scheduleInfo to null; the request asks for up to 50 reservations with an
     * empty match_id.
     */
    fun getAnchorDetailInfo(uid: Int) = launch(false, { scheduleInfo.setValue(null) }) {
        scheduleInfo.setValue(coroutineScope { Get<List<com.dorvetor.qyty.data.LiveReservationItem>>(HostManager.currentHost + "/api/live/anchor-schedule") { param("anchor_uid", uid); param("match_id", ""); param("limit", 50) }.await() })
    }

    /**
     * On failure tabList becomes an empty list rather than keeping the previous tabs.
     */
    fun refreshAll(userId: Long, realName: String) = launch(false, { tabList.setValue(emptyList()) }) {
        loadAnchorScheduleSuspend(userId, realName)
    }

    fun doFollow(fansId: Long, isFollow: Boolean) = launch(false) {
        // isFollow picks the follow or unfollow endpoint, and followResult carries that direction
        // only after the post returns.
        coroutineScope { Post<String>(HostManager.currentHost + if (isFollow) "/api/anchor/follow" else "/api/anchor/unfollow") { param("anchor_uid", fansId) }.await() }
        followResult.setValue(isFollow)
    }

    /** The private chat settings' unfollow result: true once /api/anchor/unfollow went through. */
    val profileState = MutableLiveData<Boolean?>()

    /**
     * Any failure in the unfollow post, whether network or parse, yields false; true means the
     * request completed.
     */
    suspend fun connectPrivateUser(uid: Int) = profileState.setValue(runCatching {
        coroutineScope { Post<String>(HostManager.currentHost + "/api/anchor/unfollow") { param("anchor_uid", uid) }.await() }
        true
    }.getOrDefault(false))
}
