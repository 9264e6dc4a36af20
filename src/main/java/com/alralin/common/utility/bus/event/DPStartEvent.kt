package com.alralin.common.utility.bus.event

import com.alralin.common.utility.bus.BusEvent

/**
 * Sent when the drama SDK's start has finished, successfully or not.
 */
class DPStartEvent(val isSuccess: Boolean) : BusEvent()
