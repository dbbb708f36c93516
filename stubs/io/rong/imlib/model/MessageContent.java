// Stand-in for RongCloud's MessageContent (not served): the body of a chat message.
package io.rong.imlib.model;

public abstract class MessageContent {
}
