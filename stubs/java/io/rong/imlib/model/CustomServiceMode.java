// Stand-in for the RongCloud IM client (outside code, with its server): the customer service's modes.
package io.rong.imlib.model;

public enum CustomServiceMode {
	CUSTOM_SERVICE_MODE_ROBOT, CUSTOM_SERVICE_MODE_HUMAN
}
