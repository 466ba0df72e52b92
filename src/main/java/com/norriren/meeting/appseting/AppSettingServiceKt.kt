package com.norriren.meeting.appseting
