/*
 * Serves robot queries (all robots, conversations that include robots, group members by role, one
 * robot by id) by handing each request to the info-manager handler through
 * LibManagerProvider.execute. Each public method first drops the call with an error log when the
 * callback is null. It then builds an action that calls the matching handler method with the
 * caller's callback wrapped in an adapter. Three of the methods also pass LibParamsVerify tasks
 * that check their arguments. No state is kept between calls.
 */
package io.rong.imlib;

import io.rong.common.rlog.RLog;
import io.rong.imlib.internal.manager.RobotManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationsContainingRobotsOption;
import io.rong.imlib.model.GetGroupMembersOption;
import io.rong.imlib.model.GroupMemberInfo;
import io.rong.imlib.model.GroupMemberRole;
import io.rong.imlib.model.RobotInfo;

import java.util.List;

class RobotManagerImpl implements RobotManager {
    private static final String TAG = "RobotManagerImpl";

    public RobotManagerImpl() {}

    /**
     * Each private check only forwards to LibParamsVerify, so the task lambdas below stay
     * one-liners; the returned CoreErrorCode is what LibManagerProvider receives from a task.
     */
    private static IRongCoreEnum.CoreErrorCode checkConversationsOption(
            ConversationsContainingRobotsOption option) {
        // Passes 100 as the bound argument for the option check; how that bound is applied is
        // decided inside LibParamsVerify.
        return LibParamsVerify.checkConversationsContainingRobotsOption(option, 100);
    }

    private static IRongCoreEnum.CoreErrorCode checkGroupIdParam(String groupId) {
        return LibParamsVerify.checkGroupId(groupId);
    }

    /**
     * The role is checked as a member of GroupMemberRole through the generic enum check.
     */
    private static IRongCoreEnum.CoreErrorCode checkRoleEnum(GroupMemberRole groupMemberRole) {
        return LibParamsVerify.checkEnum(groupMemberRole, GroupMemberRole.class);
    }

    private static IRongCoreEnum.CoreErrorCode checkMembersOption(GetGroupMembersOption option) {
        // Uses the shared paging-option check with the same bound argument of 100 as the
        // conversations query.
        return LibParamsVerify.checkPagingQueryOption(option, 100);
    }

    private static IRongCoreEnum.CoreErrorCode checkRobotIdParam(String robotId) {
        return LibParamsVerify.checkRobotId(robotId);
    }

    @Override
    public void getAllRobots(IRongCoreCallback.ResultCallback<List<RobotInfo>> callback) {
        String methodName = "getAllRobots";
        // A null callback ends the call before anything is queued, because there would be nowhere
        // to deliver a result or an error code; only this log records it.
        if (callback == null) {
            RLog.e(TAG, methodName + " error" + ",callback is null");
            return;
        }
        LibManagerProvider.execute(
                new LibManagerProvider.DefaultInfoManagerAction(callback) {
                    @Override
                    public void onInfoManagerEnabled(IHandler handler) throws Exception {
                        // No parameter tasks are passed here, since there is no argument besides
                        // the callback.
                        handler.getAllRobots(new ChannelClientImpl.ProgressResultCallback(callback));
                    }
                });
    }

    @Override
    public void getConversationsIncludingRobots(
            ConversationsContainingRobotsOption option,
            IRongCoreCallback.ResultCallback<List<Conversation>> callback) {
        String methodName = "getConversationsIncludingRobots";
        if (callback == null) {
            RLog.e(TAG, methodName + " error" + ",callback is null");
            return;
        }
        LibManagerProvider.execute(
                new LibManagerProvider.DefaultInfoManagerAction(callback) {
                    @Override
                    public void onInfoManagerEnabled(IHandler handler) throws Exception {
                        // The option goes to the handler as given; its check is listed as a task
                        // alongside the action instead of being done here.
                        handler.getConversationsIncludingRobots(
                                option, new ChannelClientImpl.ProgressResultCallback(callback));
                    }
                },
                new LibParamsVerify.Task[] {() -> checkConversationsOption(option)});
    }

    @Override
    public void getGroupMembersByRole(
            final String groupId,
            final GroupMemberRole role,
            final GetGroupMembersOption option,
            IRongCoreCallback.PageResultCallback<GroupMemberInfo> callback) {
        String methodName = "getGroupMembersByRole";
        if (callback == null) {
            RLog.e(TAG, methodName + " error" + ",callback is null");
            return;
        }
        LibManagerProvider.execute(
                new LibManagerProvider.DefaultInfoManagerAction(callback) {
                    @Override
                    public void onInfoManagerEnabled(IHandler handler) throws Exception {
                        // The role is sent as its ordinal, so reordering the GroupMemberRole
                        // constants changes the number the handler receives. The page callback is
                        // wrapped in DefaultPageResultCallback rather than the
                        // ProgressResultCallback used for list results.
                        handler.getGroupMembersByRoleNew(
                                groupId,
                                role.ordinal(),
                                option,
                                new IRongCoreCallback.DefaultPageResultCallback(callback));
                    }
                },
                new LibParamsVerify.Task[] {
                    () -> checkGroupIdParam(groupId),
                    () -> checkRoleEnum(role),
                    () -> checkMembersOption(option)
                });
    }

    @Override
    public void getRobotById(
            final String robotId, IRongCoreCallback.ResultCallback<RobotInfo> callback) {
        String methodName = "getRobotById";
        if (callback == null) {
            RLog.e(TAG, methodName + " error" + ",callback is null");
            return;
        }
        LibManagerProvider.execute(
                new LibManagerProvider.DefaultInfoManagerAction(callback) {
                    @Override
                    public void onInfoManagerEnabled(IHandler handler) throws Exception {
                        // This single-result lookup wraps the callback in
                        // ChannelClientImpl.ResultCallback, not the ProgressResultCallback used by
                        // the list queries.
                        handler.getRobotById(
                                robotId, new ChannelClientImpl.ResultCallback(callback));
                    }
                },
                new LibParamsVerify.Task[] {() -> checkRobotIdParam(robotId)});
    }
}
