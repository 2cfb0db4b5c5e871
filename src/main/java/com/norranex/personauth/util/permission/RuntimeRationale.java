/*
 * Rationale handed to AndPermission for permissions the user refused without choosing "don't ask
 * again". It shows a dialog listing the readable permission names, one per line, and passes the
 * user's choice back to the paused request through the RequestExecutor. Agreeing resumes the
 * request and refusing cancels it.
 */
package com.norranex.personauth.util.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

/**
 * 当用户拒绝权限申请但没有勾选"不再询问"时调用。
 */
public final class RuntimeRationale implements Rationale<List<String>> {

    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        String message = "为保证程序能正常运行，请务必授权以下权限：\n\n";

        // 转换组为权限名称。
        List<String> permissionNames = Permission.transformText(context, permissions);
        // 把权限换行。
        String permissionsString = TextUtils.join("\n", permissionNames);
        // 拼接提示消息。
        message += permissionsString;

        // This uses the platform android.app.AlertDialog, not the AppCompat one. Because it cannot
        // be cancelled, the executor always gets either execute or cancel and the request is never
        // left waiting.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("警告")
                .setMessage(message)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Resumes the paused request, so the system permission prompt is shown
                        // again for the same permissions.
                        executor.execute();
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Ends the paused request without asking the system again.
                        executor.cancel();
                    }
                })
                .show();
    }
}
