// Stand-in for Play services' OAuth scope, used by the Google sign-in stand-in.
package com.google.android.gms.common.api

class Scope(val scopeUri: String)
