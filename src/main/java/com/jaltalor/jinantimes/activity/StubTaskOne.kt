/*
 * An AspectJ AroundClosure whose run passes itself and the argument array to OmasStub.omasObject
 * and returns that result.
 */
package com.jaltalor.jinantimes.activity

import com.omes.scorpion.OmasStub
import org.aspectj.runtime.internal.AroundClosure

open class StubTaskOne(os: Array<out Any>) : AroundClosure(os) {

    override fun run(os: Array<out Any?>): Any? = OmasStub.omasObject(51, arrayOf(this, os))

}
