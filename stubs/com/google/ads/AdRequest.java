package com.google.ads;

// Stand-in for the ad service's request (not the real AdMob SDK): carries nothing.
public class AdRequest {
}
