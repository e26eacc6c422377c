// Stand-in for the TopOn SDK's information on a shown ad; the simulated service has none.
package com.anythink.core.api;

public class ATAdInfo {
}
