/*
 * Shows a warning dialog listing the permissions the user has refused for good, turned into
 * readable names by AndPermission's Permission.transformText and joined one per line. The dialog
 * cannot be dismissed with back or an outside tap. One button opens the app's permission settings
 * page through AndPermission, and the other only closes the dialog.
 */
package com.norranex.personauth.util.permission;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Setting;

import java.util.List;

public final class PermissionUtil {
    public static void handleAlwaysDenied(final Context context, List<String> permissions) {
        String message = "您拒绝授权以下权限：\n\n";

        // 转换权限组为权限名称。
        List<String> permissionNames = Permission.transformText(context, permissions);
        // 把权限换行。
        String permissionsString = TextUtils.join("\n", permissionNames);
        // 拼接提示消息。
        message += permissionsString;

        // The prompt is built as intro, then the names, then this closing line; an empty
        // permission list leaves a blank gap between the intro and this line.
        message += "\n\n这将导致程序无法正常运行，请到“设置”中手动允许";

        // setCancelable(false) leaves the two buttons as the only way out, so the user has to make
        // an explicit choice.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("警告")
                .setMessage(message)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 如果用户同意去设置：
                        AndPermission.with(context)
                                .runtime()
                                .setting()
                                .onComeback(new Setting.Action() {
                                    // Returning from the settings page runs this empty action, so
                                    // nothing here re-checks the permissions afterwards.
                                    @Override
                                    public void onAction() {
                                        // 用户从设置回来了。
                                    }
                                })
                                .start();
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    // AlertDialog dismisses itself on a button click, so choosing this button only
                    // closes the dialog.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 用户拒绝去设置，
                    }
                })
                .show();
    }
}
