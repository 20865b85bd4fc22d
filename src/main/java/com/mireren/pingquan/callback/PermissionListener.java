package com.mireren.pingquan.callback;

import java.util.List;

/**
 * 运行时权限
 */

public interface PermissionListener {
    //授权
    void granted();
    //拒绝
    void denied(List<String> deniedList);
}
