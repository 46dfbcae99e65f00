// Stand-in for the Amazon Chime SDK (software.aws.chimesdk:amazon-chime-sdk): one meeting attendee.
package com.amazonaws.services.chime.sdk.meetings.audiovideo

data class AttendeeInfo(val attendeeId: String, val externalUserId: String)
