package com.syrino.android

/**
 * Names of fields whose values are redacted in logs; value is the name as it appears in requests
 * and answers.
 */
enum class SensitiveFields(val value: String)
{
    PASSWORD("password"),
    PASSWORD_CONFIRMATION("password_confirmation"),
    TOKEN("token"),
    EXTERNAL_TOKEN("external_token"),
    MUAT("muat"),
    EMAIL("email"),
}
