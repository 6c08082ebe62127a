/*
 * Reports which installed apps look running to the user, lists the device's IPv4 addresses, and
 * localizes English day names. getRunningPackages takes three ActivityManager snapshots: tasks
 * with running activities, started services, and processes with their pids. It checks each
 * installed app from the PackageManager against them and filters it through the must-show and
 * hidden sets. It keeps only apps whose process reports a nonzero total PSS. Those sets are static
 * and are rebuilt at the start of each getRunningPackages call with a non-null context, so
 * mustBeShown and isHiddenPkg work only after such a call. getLocalIPAddress and translateDays
 * share no state with it.
 */
package com.samsung.cares.common;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.samsung.cares.global.R;

import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Utility class for getting list of running applications as well as local IP
 * address of the device. Useful methods are getRunningPackages,
 * getLocalIPAddress and translateDays
 */
public final class AppUtils {

    private static Map<String, Set<Method>> METHOD_CACHE = new HashMap<String, Set<Method>>();

    /**
     * Packages kept even when they only have a started service and no running task; null until
     * getRunningPackages first runs with a non-null context.
     */
    private static Set<String> mMustBeShownPkg;
    /**
     * Packages never reported, including the calling app's own package; filled together with
     * mMustBeShownPkg.
     */
    private static Set<String> mHiddenPkg;

    /**
     * Maps a package name to the name of the process it runs in, for pid lookup when the package
     * name itself is not a key in the pid map; entries persist across calls and are re-put with
     * the same values each time.
     */
    private static HashMap<String, String> mDiffProcessNamePkg = new HashMap<String, String>();

    /**
     * Dereferences the static set directly, so calling this before getRunningPackages has built it
     * throws a NullPointerException.
     */
    private static boolean mustBeShown(String pkg) {
        return mMustBeShownPkg.contains(pkg);
    }

    private static boolean isHiddenPkg(String pkg) {
        return mHiddenPkg.contains(pkg);
    }

    /**
     * True when the FLAG_SYSTEM bit is set in the app's flags, i.e. the app is part of the system
     * image.
     */
    private static boolean isSystemApp(ApplicationInfo pInfo) {
        return ((pInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
    }

    /**
     * True for a preinstalled app that has since been updated, tested by the
     * FLAG_UPDATED_SYSTEM_APP bit.
     */
    private static boolean isSystemAppUpdate(ApplicationInfo pInfo) {
        return ((pInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0);
    }

    /**
     * Passes false, so the list holds user-visible labels rather than package names.
     */
    public static ArrayList<String> getRunningPackages(Context context) {
        return getRunningPackages(context, false);
    }
    
    /**
     * Returns null for a null context, otherwise a list (possibly empty) in the order
     * getInstalledApplications returns apps, holding package names when getPackageNames is true
     * and loaded labels when false.
     */
    public static ArrayList<String> getRunningPackages(Context context, boolean getPackageNames) {

        if (context != null) {
            PackageManager pm = context.getPackageManager();

            final String mMustBeShownPkgString[] = {
                    "com.google.android.youtube",
                    "com.sec.android.app.music", "com.android.music",
                    "com.sec.android.app.voicerecorder",
                    "com.samsung.app.fmradio"
            };

            final String mHiddenPkgString[] = {
                    "com.sec.android.app.twlauncher",
                    "com.sec.android.app.controlpanel",
                    "com.sec.android.app.dialertop",
                    "com.sec.android.app.dialer",
                    "com.android.phone",
                    "android",
                    "system",
                    "com.android.stk",
                    "com.android.settings",
                    "com.sec.android.app.servicemodeapp",
                    "com.android.bluetoothtest",
                    "com.samsung.sec.android.application.csc",
                    "com.sec.android.app.callsetting",
                    "com.samsung.crashnotifier",
                    "com.sec.android.app.factorytest",
                    "com.android.settings.mt",
                    "com.samsung.mobileTracker.ui",
                    "com.osp.app.signin",
                    "com.wipereceiver",
                    "com.sec.android.app.personalization",
                    "com.android.Preconfig", "com.sec.android.app.servicemodeapp",
                    "com.sec.android.app.wlantest",
                    "com.sec.android.app.dialertab",
                    "com.wssyncmldm",
                    "com.android.samsungtest.DataCreate",
                    "com.android.setupwizard", "com.google.android.googleapps",
                    "com.android.wallpaper",
                    "com.android.wallpaper.livepicker",
                    "com.google.android.apps.maps",
                    "com.android.magicsmoke", "com.sec.android.voip",
                    "com.android.samsungtest.FactoryTest",
                    "com.sec.android.widgetapp.dualclock",
                    "com.spritemobile.backup.samsung",
                    "com.sec.android.app.samsungapps.una",
                    "com.android.deskclock", "com.android.contacts",
                    "com.orange.homescreen", "com.android.systemui",
            };

            final String mDiffProceeNamePkgString[][] = {
                { "com.android.contacts", "android.process.acore" },
            };

            // Fresh sets on every call, so the filter lists always match the arrays above rather
            // than growing across calls.
            mMustBeShownPkg = new HashSet<String>();
            mHiddenPkg = new HashSet<String>();

            for (String pkg : mMustBeShownPkgString) {
                mMustBeShownPkg.add(pkg);
            }

            for (String pkg : mHiddenPkgString) {
                mHiddenPkg.add(pkg);
                // Runs once per hidden entry, but the set ignores duplicates, so the own package
                // ends up as a single entry.
                mHiddenPkg.add(context.getApplicationInfo().packageName);
            }

            for (String[] pkg : mDiffProceeNamePkgString) {
                // put overwrites an existing key, so repeating this on each call leaves the map
                // unchanged.
                mDiffProcessNamePkg.put(pkg[0], pkg[1]);
            }

            ArrayList<String> appPackageList = new ArrayList<String>();
            ActivityManager am = (ActivityManager) (context.getSystemService(Context.ACTIVITY_SERVICE));

            final Set<String> runningTaskPackage = new HashSet<String>();
            final Set<String> runningServicePackage = new HashSet<String>();
            final Set<String> runningProcessPackage = new HashSet<String>();
            // GET_UNINSTALLED_PACKAGES also returns apps whose data remains after uninstall, so
            // the candidate list can be larger than the apps currently installed.
            final List<ApplicationInfo> installedPkgList = pm
                    .getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);

            // A null installed list skips all work and returns the empty list.
            if (installedPkgList != null) {
                final List<ActivityManager.RunningTaskInfo> runningTaskInfo = am
                        .getRunningTasks(1000);
                for (ActivityManager.RunningTaskInfo i : runningTaskInfo) {
                    // Only tasks with at least one running activity count; both base and top
                    // package names are recorded, and the set collapses the case where they match.
                    if (i.numRunning > 0) {
                        // Bottom activity may be in paused state
                        if (i.baseActivity.getPackageName().equals(
                                i.topActivity.getPackageName())) {
                            runningTaskPackage.add(i.baseActivity
                                    .getPackageName());
                        } else {
                            runningTaskPackage.add(i.baseActivity
                                    .getPackageName());
                            runningTaskPackage
                                    .add(i.topActivity.getPackageName());
                        }
                    }
                }

                List<ActivityManager.RecentTaskInfo> recentTasks = am.getRecentTasks(200, 0);
                HashMap<String, Intent> runningRecentTaskIntent = new HashMap<String, Intent>();
                int numTasks = recentTasks.size();
                for (int i = 0; i < numTasks; ++i) {
                    final ActivityManager.RecentTaskInfo recentInfo = recentTasks
                            .get(i);

                    // Copies the base intent, points it at the original activity when one was
                    // recorded, clears RESET_TASK_IF_NEEDED and adds NEW_TASK, then keeps it keyed
                    // by package only if the PackageManager can resolve it.
                    Intent intent = new Intent(recentInfo.baseIntent);
                    if (recentInfo.origActivity != null) {
                        intent.setComponent(recentInfo.origActivity);
                    }
                    intent.setFlags((intent.getFlags() & ~Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                            | Intent.FLAG_ACTIVITY_NEW_TASK);

                    final ResolveInfo resolveInfo = pm.resolveActivity(intent,
                            0);
                    if (resolveInfo != null) {
                        runningRecentTaskIntent.put(intent.getComponent()
                                .getPackageName(), intent);
                    }
                }

                final List<ActivityManager.RunningServiceInfo> serviceInfo = am
                        .getRunningServices(1000);
                for (ActivityManager.RunningServiceInfo s : serviceInfo) {
                    // Only started services count; a service that is merely bound leaves its
                    // package out of runningServicePackage.
                    if (s.started) {
                        runningServicePackage.add(s.service.getPackageName());
                    }
                }

                HashMap<String, Integer> packagePid = new HashMap<String, Integer>();
                final List<ActivityManager.RunningAppProcessInfo> applicationInfo = am
                        .getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo item : applicationInfo) {
                    // Every package hosted by a process maps to that pid; a later process listing
                    // the same package overwrites the earlier pid.
                    for (String element : item.pkgList) {
                        packagePid.put(element, Integer.valueOf(item.pid));
                    }
                    // The process name is added only when absent, so it never replaces a pid
                    // already stored under a package name; a package running in a process named
                    // "android.process.acore" gets that name as a key too.
                    if (!packagePid.containsKey(item.processName)) {
                        packagePid.put(item.processName,
                                Integer.valueOf(item.pid));
                    }

                    runningProcessPackage.add(item.processName);

                }
                for (ApplicationInfo p : installedPkgList) {
                    boolean foreground = runningTaskPackage
                            .contains(p.packageName);
                    boolean running = runningServicePackage
                            .contains(p.packageName);

                    // An app qualifies if it has a running task, or if it has a started service
                    // and is on the must-show list; an app with only a service and not on that
                    // list is skipped here.
                    if ((foreground || (running && mustBeShown(p.packageName)))) {

                        // Also drops background system or updated-system apps that only run a
                        // service and are not must-show, and drops every hidden package.
                        if (!(!mustBeShown(p.packageName) && !foreground && running
                                && (isSystemApp(p) || isSystemAppUpdate(p)))
                                && !isHiddenPkg(p.packageName)) {
                            Integer pid;
                            // For packages listed in mDiffProcessNamePkg the pid falls back to the
                            // process-name key, so "com.android.contacts" resolves through
                            // "android.process.acore" when no process lists the package itself.
                            if (mDiffProcessNamePkg.containsKey(p.packageName)) {
                                pid = packagePid.get(p.packageName);
                                if (pid == null) {
                                    pid = packagePid.get(mDiffProcessNamePkg
                                            .get(p.packageName));
                                }
                            } else {
                                pid = packagePid.get(p.packageName);
                            }
                            if (pid == null) {
                                pid = -1;
                            }
                            // getProcessMemoryInfo returns one entry per pid passed, so index 0 is
                            // this app's memory info; an app whose total PSS is 0 is left out of
                            // the result.
                            final int ret = am
                                    .getProcessMemoryInfo(
                                            new int[] {
                                                pid.intValue()
                                            })[0]
                                    .getTotalPss();
                            if (ret != 0) {
                                String appName;
                                if (getPackageNames) {
                                	appName = p.packageName;
                                } else {
                                	appName = p.loadLabel(pm).toString();
                                }
                                appPackageList.add(appName);
                            }

                        }

                    }
                }
            }

            return appPackageList;
        }

        return null;
    }

    /**
     * Joins every non-loopback address whose class is exactly Inet4Address with "\n", so two IPv4
     * addresses A and B give "A\nB"; IPv6 addresses are skipped.
     */
    public static String getLocalIPAddress(Context context) {

        StringBuffer lIPAddress = new StringBuffer();

        // Any exception ends the scan but keeps the addresses collected before it.
        try {
            Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces();

            while (en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();
                Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();

                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()
                            && inetAddress.getClass() == Inet4Address.class) {
                        if (lIPAddress.length() != 0) {
                            lIPAddress.append("\n");
                        }
                        lIPAddress.append(inetAddress.getHostAddress());
                    }
                }
            }
        } catch (Exception ex) {
        }
        // With no address found the result is the localized unknown text instead of an empty
        // string.
        if (lIPAddress.length() == 0) {
            lIPAddress.insert(0, context
                    .getString(R.string.result_unknown));
        }
        String ret = lIPAddress.toString();
        // toString has already produced an independent String, so clearing the buffer does not
        // affect the returned value.
        lIPAddress.delete(0, lIPAddress.length());
        return ret;
    }

    /*
     * Replaces the English day names in the given string with their localized
     * versions.
     */
    public static String translateDays(Context context, String text) {
        // A null context returns the text unchanged; a null text throws. Matching is
        // case-sensitive and replaces every occurrence, so "Monday - Friday" has both names
        // translated.
        if (context != null) {
            // Replacements run in order Monday to Sunday on the running result, so a localized
            // name that itself contained a later English day name would be replaced again.
            text = text.replace("Monday", context
                    .getString(R.string.day_monday));
            text = text.replace("Tuesday", context
                    .getString(R.string.day_tuesday));
            text = text.replace("Wednesday", context
                    .getString(R.string.day_wednesday));
            text = text.replace("Thursday", context
                    .getString(R.string.day_thursday));
            text = text.replace("Friday", context
                    .getString(R.string.day_friday));
            text = text.replace("Saturday", context
                    .getString(R.string.day_saturday));
            text = text.replace("Sunday", context
                    .getString(R.string.day_sunday));
        }
        // With a null context this is the same reference that was passed in.
        return text;
    }
}
