package management.lxgdgj.com.xmcamera.widget

/** The one XmlRadioButton is in management.bravedex.com.xmcamera.widget. */
typealias XmlRadioButton = management.bravedex.com.xmcamera.widget.XmlRadioButton
