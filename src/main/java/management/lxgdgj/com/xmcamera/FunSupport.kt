package management.lxgdgj.com.xmcamera

/**
 * The camera screens here and App (management.bravedex.com.xmcamera) name one FunSupport: this name
 * points at that class.
 */
typealias FunSupport = management.bravedex.com.xmcamera.FunSupport
