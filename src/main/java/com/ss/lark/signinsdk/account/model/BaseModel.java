package com.ss.lark.signinsdk.account.model;

import java.io.Serializable;

/**
 * Base of the account models: they are kept in intents and preferences, so they are Serializable.
 */
public class BaseModel implements Serializable {
}
