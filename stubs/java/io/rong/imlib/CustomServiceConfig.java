// Stand-in for the RongCloud IM client (outside code, with its server): the customer service's settings.
package io.rong.imlib;

public class CustomServiceConfig {
}
