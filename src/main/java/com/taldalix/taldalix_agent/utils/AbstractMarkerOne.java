/*
 * Empty abstract class that declares no members.
 */
package com.taldalix.taldalix_agent.utils;

public abstract class AbstractMarkerOne { }
