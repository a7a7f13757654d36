package com.dornero.playerlibrary;

public final class R {
}
