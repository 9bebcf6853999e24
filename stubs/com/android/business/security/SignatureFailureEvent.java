// Stand-in for the app maker's signature-failure event type (the event carries no data).
package com.android.business.security;

public class SignatureFailureEvent {
}
