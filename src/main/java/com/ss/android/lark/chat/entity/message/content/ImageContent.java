package com.ss.android.lark.chat.entity.message.content;

import java.io.Serializable;

/**
 * The content of an image message, handed to the forward page. Its members are not read yet.
 */
public class ImageContent implements Serializable {
}
