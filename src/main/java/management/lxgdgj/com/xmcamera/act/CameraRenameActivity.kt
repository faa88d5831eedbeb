package management.lxgdgj.com.xmcamera.act

/** The one CameraRenameActivity is in management.bravedex.com.xmcamera.act. */
typealias CameraRenameActivity = management.bravedex.com.xmcamera.act.CameraRenameActivity
