// Stand-in for the RongCloud IM client (outside code, with its server): what a message holds.
package io.rong.imlib.model;

public abstract class MessageContent {
}
